/*
 * Wraps one GooglePay instance and forwards purchase queries, product lookups, purchases and
 * connection setup to it as suspend calls returning Result, plus a helper that turns a
 * callback-style API into a suspend call.
 */
package com.android.billing.compat2

import androidx.fragment.app.FragmentActivity
import com.android.billing.compat2.thirdpary.GooglePay
import kotlinx.coroutines.CompletableDeferred
import unnamed.AppContextHolder
import unnamed.BuyParams
import unnamed.PayProductDetails
import unnamed.ProductPurchase
import unnamed.QueryProductParams
import unnamed.ResultCallback

class PayProxy {

    /**
     * Built when the proxy is constructed; the !! throws if AppContextHolder.appContext is still
     * null at that point.
     */
    val googlePay =
        GooglePay(AppContextHolder.appContext!!)


    /**
     * Holds the same object as googlePay's purchasesLiveData, so observers see whatever that
     * instance publishes.
     */
    val resultLiveData = googlePay.purchasesLiveData

    suspend fun queryPurchases(type: Int): Result<List<ProductPurchase>> {
        return googlePay.queryPurchases(type)
    }

    /**
     * Launches the billing flow and waits for the purchase of that product.
     */
    suspend fun buyWaitResult(activity: FragmentActivity, payOrder: BuyParams): Result<ProductPurchase> {
        return googlePay.buyWaitResult(activity, payOrder)
    }

    suspend fun queryProductDetails(query: QueryProductParams): Result<List<PayProductDetails>> {
        return googlePay.queryProductDetails(query)
    }


    /** Hands a result callback to [callback] and suspends until that callback delivers a value. */
    suspend fun <T> wait(callback: (ResultCallback<T>) -> Unit): Result<T> {
        val deferred = CompletableDeferred<Result<T>>()
        callback.invoke(object : ResultCallback<T> {
            override fun onResult(result: T) {
                // Every value is wrapped as a success; only the first call completes the deferred,
                // and later calls are ignored.
                deferred.complete(Result.success(result))
            }
        })
        return deferred.await()
    }

    suspend fun startConnection(): Result<Unit> {
        return googlePay.startConnection()
    }

}
