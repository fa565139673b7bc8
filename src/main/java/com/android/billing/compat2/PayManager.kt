/*
 * Keeps an in-memory index of the user's purchases, keyed by product id, and fills it from a
 * billing proxy. init attaches the proxy interface, merges each purchase result into the map and
 * reports it, then starts the connection and query on an IO scope. initIfNeed shares one deferred
 * result, so all callers await the same query.
 */
package com.android.billing.compat2

import kotlinx.coroutines.Dispatchers
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppContextHolder
import unnamed.ProductPurchase
import unnamed.ProxyInterface
import unnamed.SharedPrefsManager

object PayManager {
    @JvmField
    val instance = this

    val proxy = PayProxy()

    /**
     * Set on the first initIfNeed call and never cleared, so a failed result is also returned to
     * every later caller.
     */
    private var initDeferred: Deferred<Result<List<ProductPurchase>>>? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other work.
     */
    private val scope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())

    var purchaseMap: Map<String, ProductPurchase> = HashMap()

    val enabled = AppContextHolder.isDebuggable()

    @JvmStatic
    fun init(context: Context, proxyInterface: ProxyInterface) {
        proxy.googlePay.proxyInterface = proxyInterface
        proxy.resultLiveData.observeForever {
            // A purchase made on the pay page counts at once, not only after the next purchase
            // query.
            it.getOrNull()?.let { bought -> setPurchases(purchaseMap.values + bought) }
            proxyInterface.onPurchasesChanged(it.getOrNull())
        }
        scope.launch {
            initIfNeed()
        }
    }

    // Indexes purchases by product id, skipping entries without one.
    fun setPurchases(list: List<ProductPurchase>?) {
        // When two entries share a product id, toMap keeps the later one; a null list gives an
        // empty map.
        purchaseMap = list
            ?.mapNotNull { Pair(it.productId.takeIf { str -> !str.isNullOrEmpty() } ?: return@mapNotNull null, it) }
            ?.toMap()
            ?: HashMap()
    }

    @JvmStatic
    fun getPurchases(productId: String?): Collection<ProductPurchase>? {
        val map = purchaseMap.entries
            .map { it.key to it.value }
            .toMap()
        // A null or empty id returns every purchase; an unknown id returns null rather than an
        // empty list.
        return if (productId.isNullOrEmpty()) {
            map.values
        } else {
            map[productId]
                ?.let { listOf(it) }
        }
    }

    // Connects if needed and queries purchases once; later callers await the same result.
    suspend fun initIfNeed(): Result<List<ProductPurchase>> {
        if (initDeferred == null) {
            initDeferred = scope.async {
                if (!proxy.googlePay.billingConnector.isReady) {
                    val result = proxy.startConnection()
                    if (result.isFailure) {
                        val thr = result.exceptionOrNull()
                        // A failure that carries no exception falls back to PayException(1000).
                        return@async Result.Companion.failure(
                            thr ?: PayException(1000)
                        )
                    }
                }
                queryPurchasesSync()
            }
        }
        return initDeferred!!.await()
    }

    private suspend fun queryPurchasesSync(): Result<List<ProductPurchase>> {
        val result = proxy.queryPurchases(2)
        val list = result.getOrNull()
        // A failed query clears the map, since getOrNull yields null.
        setPurchases(list)
        return result
    }

    val paymentConfig: SharedPrefsManager.SpProxyBase
        get() = SharedPrefsManager.castSp("pc")
}
