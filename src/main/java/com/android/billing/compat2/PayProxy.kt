package com.android.billing.compat2

import androidx.fragment.app.FragmentActivity
import com.android.billing.compat2.thirdpary.GooglePay
import unnamed.AppContextHolder
import unnamed.CallbackDispatcher
import unnamed.CreateSuccessListener
import unnamed.PayChannel
import unnamed.PayOrder
import unnamed.PayResultRelay
import unnamed.ProductQuery
import unnamed.Purchase
import unnamed.ResultCallback
import unnamed.ResultWaiter
import unnamed.SkuWrapper

class PayProxy : PayChannel() {

    /**
     * Built once per proxy from the application context, not an activity.
     */
    val googlePay =
        GooglePay(AppContextHolder.appContext)


    /**
     * Shares the purchases stream of googlePay, so updates from any launched billing flow appear
     * here.
     */
    val resultLiveData = googlePay.purchasesLiveData

    suspend fun queryPurchases(type: Int): Result<List<Purchase>> {
        return wait(
            PayResultRelay(
                channel = this,
                type = type
            )
        )
    }

    /**
     * Unlike the other queries, this returns launchBillingFlow's result directly instead of going
     * through wait.
     */
    suspend fun buyWaitResult(activity: FragmentActivity, payOrder: PayOrder): Result<Unit> {
        return googlePay.launchBillingFlow(activity, payOrder)
    }

    suspend fun queryProductDetails(query: ProductQuery): Result<List<SkuWrapper>> {
        return wait(
            CreateSuccessListener(
                channel = this,
                query = query,
                index = 2
            )
        )
    }


    /** Hands a result callback to [callback] and suspends until that callback delivers a value. */
    suspend fun <T> wait(callback: (ResultCallback<T>) -> Unit): Result<T> {
        val deferred = ResultWaiter.create<Result<T>>()
        // The callback must be registered before awaiting; invoking it after await would never
        // start the work.
        callback.invoke(object : ResultCallback<T> {
            override fun onResult(result: T) {
                deferred.complete(Result.success(result))
            }
        })
        // Suspends until onResult runs; only success is ever produced here, so a callback that
        // never fires leaves the caller suspended indefinitely.
        return deferred.await()
    }

    suspend fun startConnection(): Result<Unit> {
        return wait(
            CallbackDispatcher(
                channel = this@PayProxy,
                index = 5
            )
        )
    }

}
