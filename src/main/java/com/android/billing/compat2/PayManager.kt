package com.android.billing.compat2

import kotlinx.coroutines.Dispatchers
import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AnimationAction
import unnamed.AppContextHolder
import unnamed.CoroutineScopes
import unnamed.CoroutineUtils
import unnamed.ProxyInterface
import unnamed.PurchaseInfo
import unnamed.SharedPrefsManager
import unnamed.SuspendableResult

object PayManager {
    val proxy = PayProxy()

    private var initDeferred: SuspendableResult<Result<List<PurchaseInfo>>>? = null

    private val scope =
        CoroutineUtils.create(Dispatchers.IO + CoroutineScopes.create())

    var purchaseMap: Map<String, PurchaseInfo> = HashMap()

    val enabled = AppContextHolder.isDebuggable()

    fun init(context: Context, proxyInterface: ProxyInterface) {
        proxy.googlePay.proxyInterface = proxyInterface
        // The observer is added with observeForever and is never removed here, so calling init
        // twice registers it twice.
        proxy.resultLiveData.observeForever(AnimationAction(proxyInterface, 7))
        scope.launch {
            initIfNeed()
        }
    }

    // Indexes purchases by product id, skipping entries without one.
    fun setPurchases(list: List<PurchaseInfo>?) {
        // Duplicate product ids keep the last purchase in the list.
        purchaseMap = list
            ?.mapNotNull { Pair(it.productId.takeIf { str -> !str.isNullOrEmpty() } ?: return@mapNotNull null, it) }
            ?.toMap()
            ?: HashMap()
    }

    fun getPurchases(productId: String?): Collection<PurchaseInfo>? {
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
    private suspend fun initIfNeed(): Result<List<PurchaseInfo>> {
        if (initDeferred == null) {
            // The deferred is created only on the first call, so connection and the purchase query
            // run once; a failed result is cached too and later calls return the same failure.
            initDeferred = scope.async {
                if (!proxy.googlePay.client.isConnected()) {
                    val result = proxy.startConnection()
                    if (result.isFailure) {
                        val thr = result.exceptionOrNull()
                        // A failed connection with no exception is reported as PayException(1000),
                        // so callers always get a throwable.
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

    private suspend fun queryPurchasesSync(): Result<List<PurchaseInfo>> {
        val result = proxy.queryPurchases(2)
        val list = result.getOrNull()
        // A failed query stores an empty map, clearing any purchases indexed earlier.
        setPurchases(list)
        return result
    }

    val paymentConfig: SharedPrefsManager.SpProxyBase
        get() = SharedPrefsManager.castSp("pc")
}
