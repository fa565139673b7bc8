/*
 * Wraps the Play Billing client behind the BasePay contract: it connects on demand, queries
 * products and purchases, launches purchases and acknowledges them. Each query first makes sure
 * the client is connected through startConnection. It then turns the client's BillingResult into a
 * kotlin Result that carries a PayException code. Product queries fill the detail caches that
 * buyWaitResult later reads, so a product must be queried before it is bought. Purchase outcomes
 * arrive later in onPurchasesUpdated, which acknowledges them and posts them to purchasesLiveData,
 * where buyWaitResult waits for them.
 */
package com.android.billing.compat2.thirdpary

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.android.billing.compat2.PayException
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import java.util.HashMap
import kotlin.Result
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BasePay
import unnamed.BuyParams
import unnamed.PayProductDetails
import unnamed.ProductPurchase
import unnamed.QueryProductParams
import unnamed.ResultCallback

class GooglePay(context: Context) : BasePay(), PurchasesUpdatedListener {

    /**
     * Carries each purchase-flow outcome from onPurchasesUpdated to the observer that
     * buyWaitResult registers; postValue lets the billing callback write from any thread.
     */
    val purchasesLiveData = MutableLiveData<Result<List<ProductPurchase>>>()
    /**
     * SupervisorJob keeps a failed child, such as an acknowledgement, from cancelling the other
     * work launched on this scope.
     */
    val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    /**
     * Filled only by the ProductDetails path of queryProductDetails and keyed by product id;
     * buyWaitResult needs this entry to build a flow.
     */
    val subscriptionDetailsMap = HashMap<String, ProductDetails>()
    /**
     * Filled only by the legacy SkuDetails path, used when the PRODUCT_DETAILS feature is
     * unsupported.
     */
    val skuDetailsMap = HashMap<String, SkuDetails>()
    val productDetailsMap = HashMap<String, PayProductDetails>()
    /**
     * Registers this instance as the purchases listener, so every purchase-flow result reaches
     * onPurchasesUpdated.
     */
    val billingConnector: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * The returned Result reflects only the first attempt; a failed attempt starts one more call
     * whose outcome is ignored.
     */
    private suspend fun acknowledgePurchase(purchaseToken: String): Result<Unit> {
        val paramsBuilder = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
        val billingResult = billingConnector.acknowledgePurchase(paramsBuilder.build())
        return billingResultToResult(billingResult) {}.onFailure {
            // retry once in a child job of the scope
            scope.launch(Dispatchers.Default + SupervisorJob(scope.coroutineContext.job)) {
                billingConnector.acknowledgePurchase(paramsBuilder.build())
            }
        }
    }

    // maps a billing response code to the matching PayException code
    private fun <T> billingResultToResult(
        billingResult: BillingResult,
        onSuccess: () -> T
    ): Result<T> {
        // Builds a failure that keeps the client's debugMessage as the exception message.
        val failure = { code: Int, result: BillingResult ->
            Result.failure<T>(PayException(code, result.debugMessage))
        }
        // For example, a responseCode of 7 (ITEM_ALREADY_OWNED) gives PayException(1011,
        // debugMessage), 1 (USER_CANCELED) gives 1014, and any code outside -3..8 falls to 1000.
        return when (billingResult.responseCode) {
            -3 -> failure(1003, billingResult)
            -2 -> failure(1005, billingResult)
            -1 -> failure(1006, billingResult)
            // onSuccess runs only for OK, so callers can safely read the result lists inside it.
            0 -> Result.success(onSuccess())
            1 -> failure(1014, billingResult)
            2 -> failure(1007, billingResult)
            3 -> failure(1008, billingResult)
            4 -> failure(1009, billingResult)
            5 -> failure(1010, billingResult)
            6 -> failure(1004, billingResult)
            7 -> failure(1011, billingResult)
            8 -> failure(1012, billingResult)
            else -> failure(1000, billingResult)
        }
    }

    /**
     * Launches the billing flow for payParam.productId and suspends until onPurchasesUpdated
     * reports the outcome. queryProductDetails must already have cached that product on the same
     * API path, or requireNotNull throws IllegalArgumentException.
     */
    suspend fun buyWaitResult(
        activity: FragmentActivity,
        payParam: BuyParams
    ): Result<ProductPurchase> {

        //先检查是否连接了项目
        if (!billingConnector.isReady) {
            val result = startConnection()
            if (!result.isSuccess) {
                return Result.failure(result.exceptionOrNull() ?: PayException(1001))
            }
        }

        // Picks the owner to observe with: the activity itself, else the owner attached to its
        // content view, else the process-wide owner.
        val lifecycleOwner: LifecycleOwner =
            if (activity is ComponentActivity) {
                activity
            } else {
                activity.findViewById<View>(android.R.id.content).findViewTreeLifecycleOwner()
            } ?: ProcessLifecycleOwner.get()
        val flowParams: BillingFlowParams.Builder
        val productId = payParam.productId
        // The same feature check decided which cache queryProductDetails filled, so each branch
        // reads the map that was filled.
        if (isSubscriptionSupported()) {
            val subDetail = requireNotNull(subscriptionDetailsMap[productId])
            val productDetails = requireNotNull(productDetailsMap[productId])
            //如果没有offerToken则判断是否有offerId，无则取第一个offer
            val offerTokenResult = payParam.offerToken ?: (payParam.offerId.let { offerId ->
                productDetails.offers.values.filter { it.basePlanId == payParam.basePlanId && (offerId == null || offerId == it.offerId) }
                    .firstOrNull()?.offerToken

            })
            // For example, with no offerToken, no offerId and basePlanId "monthly", the token of
            // the first offer on that base plan is used; an offerId narrows the choice to that one
            // offer.
            val offerToken = offerTokenResult

            // An empty token is refused as well as a missing one, before any flow is launched.
            if (offerToken.isNullOrEmpty()) {
                return Result.failure(PayException(1002, "offer token is null"))
            }
            flowParams = BillingFlowParams.ProductDetailsParams
                .newBuilder()
                .setProductDetails(subDetail)
                .setOfferToken(offerToken)
                .build()
                .let {
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(it))
                }
        } else {
            // On the legacy path the flow is built from the cached SkuDetails alone, with no
            // offer.
            val skuDetail = requireNotNull(skuDetailsMap[productId])
            flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetail)
        }
        payParam.obfuscatedAccountId?.also {
            flowParams.setObfuscatedAccountId(it)
        }
        // A failed launch returns at once; no observer has been registered yet.
        val launchBillingResult =
            billingResultToResult(billingConnector.launchBillingFlow(activity, flowParams.build())) {}
        if (!launchBillingResult.isSuccess) {
            return Result.failure(launchBillingResult.exceptionOrNull() ?: PayException(1000))
        }
        val deferred = CompletableDeferred<Result<List<ProductPurchase>>>()
        //购买流程结果
        val observer = Observer<Result<List<ProductPurchase>>> { deferred.complete(it) }
        // LiveData.observe must be called on the main thread; immediate avoids a redispatch when
        // the caller is already there.
        withContext(Dispatchers.Main.immediate) {
            purchasesLiveData.observe(lifecycleOwner, observer)
        }
        return try {
            // Suspends until the first value reaches the observer; later values have no effect
            // because complete takes effect only once.
            val purchasesResult = deferred.await()
            if (purchasesResult.isSuccess) {
                // A flow can report several purchases; only the first one for the requested
                // product is returned, and no match gives 1013.
                val purchase = purchasesResult.getOrThrow()
                    .filter { it.productId == payParam.productId }
                    .getOrNull(0)
                if (purchase != null) {
                    Result.success(purchase)
                } else {
                    Result.failure(PayException(1013))
                }
            } else {
                Result.failure(purchasesResult.exceptionOrNull() ?: PayException(1000))
            }
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // Runs on every exit path, cancellation included, so the observer is always removed.
            withContext(Dispatchers.Main.immediate) {
                purchasesLiveData.removeObserver(observer)
            }
        }
    }

    /**
     * Called by the billing client for every purchase flow; on success a null list becomes empty.
     * Each purchase goes to acknowledgePurchase, which only launches the acknowledgement, so the
     * posted list does not wait for it.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val result = billingResultToResult(billingResult) {
            purchases ?: emptyList()
        }
        val ret: Result<List<ProductPurchase>> = if (result.isSuccess) {
            Result.success(result.getOrThrow().map {
                acknowledgePurchase(it)
                it.toProductPurchase()
            })
        } else {
            Result.failure(result.exceptionOrNull() ?: PayException(1000))
        }
        purchasesLiveData.postValue(ret)
    }

    /**
     * Tests the PRODUCT_DETAILS feature, which decides between the ProductDetails API and the
     * legacy SkuDetails API throughout this class.
     */
    fun isSubscriptionSupported() : Boolean {
        return billingConnector.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode == BillingClient.BillingResponseCode.OK
    }

    suspend fun queryPurchaseHistory(): Result<List<PurchaseHistoryRecord>> {
        if (!billingConnector.isReady) {
            val connectionResult = startConnection()
            if (!connectionResult.isSuccess) {
                return Result.failure(connectionResult.exceptionOrNull() ?: PayException(1001))
            }
        }

        val result = billingConnector.queryPurchaseHistory(productTypeToString(0))
        val param = result
            .billingResult
        //检查返回值
        return billingResultToResult(param) {
            result.purchaseHistoryRecordList ?: emptyList()
        }
    }

    /**
     * Runs the suspend query on the IO scope and delivers the result on the main thread.
     */
    fun queryPurchases(type: Int, onResult: ResultCallback<Result<List<ProductPurchase>>>) {
        scope.launch {
            val result = queryPurchases(type)
            withContext(Dispatchers.Main) {
                onResult.onResult(result)
            }
        }
    }

    /**
     * When the client is already ready, the callback runs at once on the caller's thread;
     * otherwise it runs from the client's listener.
     */
    fun startConnection(onResult: ResultCallback<Result<Unit>>) {
        if (billingConnector.isReady) {
            onResult.onResult(Result.success(Unit))
        } else {
            billingConnector.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        billingResultToResult(result) {}.also {
                            onResult.onResult(it)
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        // Uses 1006, the same code that the SERVICE_DISCONNECTED response maps to;
                        // this can arrive after setup has already been reported.
                        onResult.onResult(Result.failure(PayException(1006)))
                    }
                }
            )
        }
    }

    fun queryProductDetails(
        param: QueryProductParams,
        onResult: ResultCallback<Result<List<PayProductDetails>>>
    ) {
        scope.launch {
            val result = queryProductDetails(param)
            withContext(Dispatchers.Main) {
                onResult.onResult(result)
            }
        }
    }

    /**
     * Sends only PURCHASED purchases that are not yet acknowledged; pending ones are skipped, and
     * the acknowledgement runs on the scope without the caller waiting.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (purchase.isAcknowledged) {
                return
            }
            scope.launch {
                acknowledgePurchase(purchase.purchaseToken)
            }
        }
    }

    suspend fun queryProductDetails(
        param: QueryProductParams
    ): Result<List<PayProductDetails>> {
        //先检查是否连接了项目
        if (!billingConnector.isReady) {
            val result = startConnection()
            if (!result.isSuccess) {
                return Result.failure(result.exceptionOrNull() ?: PayException(1001))
            }
        }


        val productType = productTypeToString(param.productType)
        val productIds = param.productList
        // An empty id list fails with 1002 without querying, though the connection step above has
        // already run.
        if (productIds.isEmpty()) return Result.failure(PayException(1002))
        //判断是否支持订阅
        val isSubscriptionSupported = isSubscriptionSupported()
        if (!isSubscriptionSupported) {
            // Caches SkuDetails by sku, the key that buyWaitResult's legacy branch looks up.
            val skuParams = SkuDetailsParams.newBuilder()
                .setSkusList(productIds)
                .setType(productType)
                .build()
            val result = billingConnector.querySkuDetails(skuParams)
            return billingResultToResult(result.billingResult) {
                result.skuDetailsList.orEmpty().map { skuDetails ->
                    skuDetailsMap[skuDetails.sku] = skuDetails
                    PayProductDetails(skuDetails)
                }
            }
        }
        // Each id becomes its own Product entry, and all of them take the type given by
        // param.productType.
        val productList = productIds.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(productType)
                .build()
        }
        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        val result = billingConnector.queryProductDetails(queryParams)
        return billingResultToResult(result.billingResult) {
            result.productDetailsList.orEmpty().map { details ->
                subscriptionDetailsMap[details.productId] = details
                PayProductDetails(details).also {
                    productDetailsMap[details.productId] = it
                }
            }
        }
    }

    suspend fun queryPurchases(
        type: Int
    ): Result<List<ProductPurchase>> {
        if (!billingConnector.isReady) {
            val result = startConnection()
            if (!result.isSuccess) {
                return Result.failure(result.exceptionOrNull() ?: PayException(1001))
            }
        }
        val param = QueryPurchasesParams.newBuilder()
            .setProductType(productTypeToString(type))
            .build()
        val result = billingConnector.queryPurchasesAsync(param)
        return billingResultToResult(result.billingResult) {
            result.purchasesList.map {
                it.toProductPurchase()
            }
        }
    }

    suspend fun startConnection(): Result<Unit> {
        val deferred = CompletableDeferred<Result<Unit>>()
        // Bridges the callback form into a suspend call; complete ignores a second report, such as
        // a later disconnect, so only the first outcome is returned.
        startConnection(object : ResultCallback<Result<Unit>> {
            override fun onResult(result: Result<Unit>) {
                deferred.complete(result)
            }
        })
        return try {
            deferred.await()
        } catch (e: Exception) {
            // Any exception while waiting, cancellation included, comes back as PayException 1001
            // with the cause attached.
            Result.failure(PayException(1001, null, e))
        }
    }
}
