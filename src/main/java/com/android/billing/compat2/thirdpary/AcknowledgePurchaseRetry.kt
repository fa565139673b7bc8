/*
 * Acknowledges a purchase through the billing connector, bridging the listener callback to a
 * deferred and retrying until the converted result succeeds.
 */
package com.android.billing.compat2.thirdpary

import kotlinx.coroutines.CompletableDeferred
import com.android.billingclient.api.BillingResult

import unnamed.AcknowledgeListener
import unnamed.ConsumeRequest
import unnamed.ViewFactory

// 最多尝试 3 次，每次确认前先等待 3 秒，成功即停止
internal suspend fun GooglePay.acknowledgePurchaseRetry(purchase: ConsumeRequest.Purchase) {
    var times = 3
    // The post-decrement checks 3, 2 and 1, so the body runs three times; if every attempt fails,
    // the function returns normally without an error.
    while (times-- > 0) {
        acknowledgePurchaseDelay()
        val client = billingConnector
        val request = ConsumeRequest().apply {
            // A null token throws only after the first wait, and this ends all retries.
            token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        }
        val deferred = CompletableDeferred<BillingResult>()
        val listener = AcknowledgeListener()
        listener.deferred = deferred
        client.acknowledgePurchase(request, listener)
        // This suspends until the listener completes the deferred with the client's result.
        if (billingResultToResult(deferred.await(), ViewFactory(5)).isSuccess) break
    }
}
