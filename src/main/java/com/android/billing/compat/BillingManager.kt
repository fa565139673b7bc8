package com.android.billing.compat

import unnamed.AppContextHolder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.android.billing.compat.bean.PurchaseItem
import com.android.billing.compat.internal.BillingReportWorkerCallback
import com.android.billingclient.api.Purchase
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

import unnamed.AcknowledgeListener
import unnamed.AcknowledgeParams
import unnamed.Analytics
import unnamed.BillingClientWrapper
import unnamed.BillingResponse
import unnamed.EventLogger
import unnamed.PrefsHelper
import unnamed.ProductInfo
import unnamed.PurchaseHistoryRequest
import unnamed.PurchasesQueryCallback
import unnamed.PurchasesUpdatedListener
import unnamed.QueryCallback
import unnamed.ResultItem
import unnamed.SetupListener
import unnamed.SkuDetailsCache
import unnamed.SkuDetailsListener
import unnamed.SkuDetailsParams
import unnamed.SkuDetailsRequest
import unnamed.Tracker

object BillingManager {
    var initialized: Boolean = false

    // 0 = not connected, 1 = connecting, 2 = connected
    var connectionState: Int = 0

    var tracker: Tracker? = null
    val inAppSkus = CopyOnWriteArrayList<String>()
    val subsSkus = CopyOnWriteArrayList<String>()

    val billingClient: BillingClientWrapper
    val purchasesListener = PurchasesListener()
    val setupCallbacks = CopyOnWriteArrayList<SoftReference<SetupCallback>?>()
    val purchaseCallbacks = CopyOnWriteArrayList<SoftReference<PurchasesCallback>?>()

    val productInfos = hashMapOf<String, HashMap<String, ProductInfo>>()
    val purchaseItems = hashMapOf<String, HashMap<String, PurchaseItem>>()

    var buttonNumber: Int = 3

    val setupLiveData = MutableLiveData<BaseResult>()
    val purchasesResult = MutableLiveData<PurchasesResult>()
    val loadingLiveData = MutableLiveData<Boolean?>()

    init {
        val context = AppContextHolder.appContext!!
        billingClient = BillingClientWrapper(true, context, purchasesListener)
    }

    fun checkIfNeedConnection(callback: SetupCallback) {
        // The list is snapshotted and cleared before dispatch, so each queued callback fires once.
        // Callbacks are held by SoftReference and are skipped if they have been collected.
        val postSetupSuccess = {
            val setupCallbacks = setupCallbacks.toMutableList()
            this.setupCallbacks.clear()
            setupCallbacks.forEach { callback -> callback?.get()?.onSetupSuccess() }
        }
        val postSetupFail: (ResultItem) -> Unit = { resultItem ->
            val setupCallbacks = setupCallbacks.toMutableList()
            this.setupCallbacks.clear()
            setupCallbacks.forEach { callback -> callback?.get()?.onSetupFailure(resultItem) }
        }

        // The callback is queued before any branch, so every caller is notified by whichever
        // connection attempt finishes. While connectionState is 1, later callers only wait in the
        // queue.
        setupCallbacks.add(SoftReference(callback))
        if (billingClient.isConnected()) {
            connectionState = 2
            postSetupSuccess.invoke()
            return
        }
        if (connectionState == 1) {
            return
        }
        connectionState = 1
        billingClient.startConnection(
            object : SetupListener {
                override fun onBillingSetupFinished(billingResult: BillingResponse) {
                    if (billingResult.responseCode == 0) {
                        connectionState = 2
                        postSetupSuccess.invoke()
                    } else {
                        connectionState = 0
                        val resultItem =
                            ResultItem.fromCode(billingResult.responseCode)
                        postSetupFail.invoke(resultItem)
                    }
                }

                // A disconnect resets the state to 0, so the next checkIfNeedConnection starts a
                // new connection instead of waiting.
                override fun onBillingServiceDisconnected(){
                    connectionState = 0
                    val resultItem = ResultItem(
                        -1,
                        "Play Store service is not connected now - potentially transient state"
                    )
                    postSetupFail.invoke(resultItem)
                }
            })
    }

    fun queryPurchasesAsync(type: String, callback: SkuQueryCallback?) {
        val skuList = arrayListOf<String>()
        if (type == "inapp") {
            skuList.addAll(inAppSkus)
        } else if (type == "subs") {
            skuList.addAll(subsSkus)
        }

        // When ready, one SkuDetailsParams is built with an entry per sku. Otherwise a
        // SkuDetailsRequest goes through querySkuDetails. A type other than "inapp" or "subs"
        // sends an empty sku list.
        if (isReady()) {
            val params = SkuDetailsParams.Builder()
            val skuList1 = skuList.map { skuString ->
                val sku = SkuDetailsParams.Sku.Builder()
                with(sku) {
                    this.sku = skuString
                    this.type = type
                }
                sku.build()
            }
            params.setSkus(skuList1)
            billingClient.querySkuDetailsAsync(
                params.build(),
                SkuDetailsListener(type, callback, 2)
            )
        } else {
            val skuRequest = SkuDetailsRequest.Builder()
            skuRequest.skus = ArrayList(skuList)
            skuRequest.type = type
            billingClient.querySkuDetails(
                skuRequest.build(),
                QueryCallback(type, callback)
            )
        }
    }

    fun getSubsProductInfos(): List<ProductInfo>? {
        val subsList = subsSkus.toTypedArray()
        val oldList = subsList.copyOf()
        // Limits cached subscription infos to skus still in subsSkus. Returns null when the "subs"
        // map has never been built.
        var result = productInfos["subs"]?.filterKeys { s -> oldList.contains(s) }
        result?.let { fillPurchaseDetails(it.values) }
        return result?.values?.toList()
    }

    fun acknowledgePurchase(purchase: Purchase?) {
        // Only purchases in state PURCHASED that are not yet acknowledged are sent for
        // acknowledgement. Null is ignored.
        purchase ?: return
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }

        if (purchase.isAcknowledged) return
        purchase.orderId
        val paramsBuilder = AcknowledgeParams.Builder(0)
        paramsBuilder.token = purchase.purchaseToken
        val params = paramsBuilder.build()
        val listener = AcknowledgeListener(3)
        billingClient.acknowledgePurchase(params, listener)
    }

    fun queryHistory(callback: BillingReportWorkerCallback?) {
        // The when always takes the "subs" branch, so the exception path is never reached.
        when ("subs") {
            "subs" -> {
                val builder = PurchaseHistoryRequest.Builder()
                builder.type = "subs"
                val request = builder.build()
                billingClient.queryPurchaseHistoryAsync(request, QueryCallback(callback, "subs", 5))
            }
            else -> {
                throw RuntimeException("Only temporarily supported SUBS")
            }
        }
    }

    /**
     * Dynamic add custom sku
     */
    fun addSubsSkus(subsSkus: ArrayList<String>) {
        // Merges by set union: duplicates are dropped and the list order is not kept. The list is
        // briefly empty between clear and addAll.
        if (subsSkus.isEmpty())
            return
        val unionValues = HashSet(this.subsSkus)
        unionValues.addAll(subsSkus)
        this.subsSkus.clear()
        this.subsSkus.addAll(unionValues)
    }

    fun initialize() {
        // The first initialize needs at least one sku. After that, calls with empty lists pass and
        // rebuild the caches.
        if (!initialized && inAppSkus.size == 0 && subsSkus.size == 0) {
            throw RuntimeException("inAppSKU or subsSKU is null,must initial")
        }

        // Rebuilds both type maps from SkuDetailsCache, dropping any earlier ProductInfo and its
        // attached purchaseItem. Skus without cached details are left out.
        productInfos.let {
            with(HashMap<String, ProductInfo>()) {
                subsSkus.forEach { sku ->
                    SkuDetailsCache.get("subs", sku)?.let { skuDetails ->
                        this[sku] = ProductInfo(skuDetails)
                    }
                }
                it["subs"] = this
            }
            with(HashMap<String, ProductInfo>()) {
                inAppSkus.forEach { sku ->
                    SkuDetailsCache.get("inapp", sku)?.let { skuDetails ->
                        this[sku] = ProductInfo(skuDetails)
                    }
                }
                it["inapp"] = this
            }
        }
        // The result is unused; the call attaches stored subscription purchases to the fresh
        // ProductInfos and acknowledges the ones already attached.
        getSubsProductInfos()
        checkIfNeedConnection(object : SetupCallback {
            override fun onSetupFailure(resultItem: ResultItem) {
            }

            override fun onSetupSuccess() {
                queryPurchasesAsync("subs", null)
                queryHistory(null)
                billingClient.queryPurchasesAsync(
                    "subs",
                    PurchasesQueryCallback(null, "subs", 1)
                )
            }
        })
        Analytics.init()
        // Set last, so a throw from the check above leaves initialized false.
        initialized = true
    }

    fun checkGoogleServicesAvailable(activity: FragmentActivity) {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val context = AppContextHolder.appContext!!
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(context)
        if (resultCode == ConnectionResult.SUCCESS) {
            return
        }
        val publicError = apiAvailability.getErrorString(resultCode)
    }

    fun isReady(): Boolean {
        // Only the presence of a tracker counts here, not the session call's result
        val sessionReady = tracker?.ensureSession() != null
        // Both the tracker session check and a last response code of 0 from the billing client are
        // needed.
        return sessionReady && billingClient.lastResult().responseCode == 0
    }

    fun getProductInfo(productId: String): ProductInfo? {
        val temp = ArrayList<ProductInfo>()
        // Searches every type map; if one productId sits under both types, the returned entry
        // depends on HashMap order.
        productInfos.values.map { it[productId] }.filterNotNull().let(temp::addAll)
        fillPurchaseDetails(temp)
        return temp.firstOrNull()
    }

    fun fillPurchaseDetails(productInfos: Collection<ProductInfo>?) {
        productInfos?.forEach { productInfo ->
            productInfo.purchaseItem?.let {
                val purchase = it.purchase
                acknowledgePurchase(purchase)
            } ?: let {
                val sku = productInfo.productId
                val purchaseItem = if (sku != null) {
                    purchaseItems["subs"]?.let {
                        val tempPurchaseItems = LinkedHashMap<String, PurchaseItem>()
                        it.entries.forEach { entry ->
                            tracker?.flush()
                            tempPurchaseItems[entry.key] = entry.value
                        }
                        tempPurchaseItems[sku]
                    }
                } else {
                    null
                }
                purchaseItem?.let { productInfo.purchaseItem = it }
            }
        }
    }

    interface SetupCallback {
        fun onSetupSuccess()
        fun onSetupFailure(resultItem: ResultItem)
    }

    interface ProductCallback {
        fun onProductFailure(resultItem: ResultItem)

        fun onProductLoaded(productInfos: ArrayList<ProductInfo>)
    }

    interface SkuQueryCallback {
        fun onQuerySuccess(type: String, purchaseList: ArrayList<PurchaseItem>)

        fun onQueryFailure(resultItem: ResultItem)
    }

    interface PurchasesCallback {
        fun onPurchasesSuccess(
            purchaseJson: String?,
            purchaseList: ArrayList<PurchaseItem>
        )

        fun onPurchasesFailure(resultItem: ResultItem)
    }

    open class BaseResult(val billingResult: ResultItem)

    class ProductDetailsResult: BaseResult {
        val productInfos: List<ProductInfo>?

        constructor(resultCode: Int, resultItem: ResultItem, errorMsg: String) : super(resultItem) {
            productInfos = null
        }

        constructor(resultItem: ResultItem, productInfos: List<ProductInfo>?) : super(resultItem) {
            this.productInfos = productInfos
        }
    }

    class PurchasesResult(
        resultItem: ResultItem,
        val purchases: List<PurchaseItem>?
    ) : BaseResult(resultItem) {
    }

    class PurchaseHistoryResult(resultItem: ResultItem, val purchases: List<PurchaseItem>?) : BaseResult(resultItem)

    class PurchasesListener : PurchasesUpdatedListener {

        override fun onPurchasesUpdated(
            billingResult: BillingResponse,
            purchases: List<Purchase>?
        ) {
            val resultCode = billingResult.responseCode
            val result = ResultItem.fromCode(billingResult.responseCode)
            if (resultCode == 0 && purchases != null) {
                // Every purchase in the update is acknowledged, but only the first one below gets
                // its type resolved, gets stored in purchaseItems and gets reported.
                val purchaseItems = purchases.map { purchase ->
                    val sku = purchase.products.getOrNull(0)
                    acknowledgePurchase(purchase)
                    val type = when {
                        inAppSkus.contains(sku) -> "inapp"
                        subsSkus.contains(sku) -> "subs"
                        else -> null
                    }
                    PurchaseItem.fromPurchase(purchase)
                } as ArrayList<PurchaseItem>
                val purchaseItem = purchaseItems.getOrNull(0)
                purchaseItem?.let {
                    val productId = purchaseItem.productId
                    if (productId != null) {
                        val productInfo = getProductInfo(productId)
                        // Falls back to subscriptions when the type can't be resolved
                        var type = "subs"
                        val skuDetails = productInfo?.skuDetails
                        val skuType = skuDetails?.type
                        if (skuType != null) {
                            type = skuType
                        } else {
                            val listType = when {
                                inAppSkus.contains(productId) -> "inapp"
                                subsSkus.contains(productId) -> "subs"
                                else -> null
                            }
                            if (listType != null) {
                                type = listType
                            }
                        }
                        productInfo?.purchaseItem = purchaseItem

                        // The inner map for a type is created lazily, so entries for "inapp" and
                        // "subs" stay separate and are keyed by productId.
                        if (BillingManager.purchaseItems[type] == null) {
                            BillingManager.purchaseItems[type] = HashMap()
                        }
                        BillingManager.purchaseItems[type]?.set(productId, purchaseItem)


                        if (productInfo != null && skuDetails != null) {
                            val orderId = purchaseItem.orderId
                            val purchaseToken = purchaseItem.purchaseToken
                            // priceAmountMicros is in millionths of the currency unit: 4990000
                            // micros gives 4.99f. Float division keeps the fraction, and the float
                            // text then lands in the dedup key.
                            val price =
                                skuDetails.priceAmountMicros / 1000000f
                            val currency = skuDetails.priceCurrencyCode
                            val sku = skuDetails.productId
                            // Day bucket for this purchase time and the product's seed, pushed
                            // forward by 86,400,000 ms (24 * 3600 * 1000, one day). The key joins
                            // that number, sku, price and currency with "_", so one product bought
                            // twice in a bucket yields one key.
                            val myKey =
                                (ProductInfo.dayKey(purchaseItem.purchaseTime, productInfo.seed) + 24 * 3600 * 1000).toString() + "_" + sku + "_" + price + "_" + currency
                            // Report each purchase key only once; the last reported key is kept in prefs
                            if (Analytics.getStoredKey() != myKey) {
                                val prefs =
                                    PrefsHelper.getPrefs(0, "PrefCommon")
                                prefs.edit().putString("cm_lbpsi_kdkefk", myKey).apply()
                                val key = arrayOf(
                                    "orderId",
                                    orderId ?: "unknown",
                                    "sku",
                                    sku.toString(),
                                    "skus",
                                    "${sku}:${currency}",
                                    "button_number",
                                    Integer.toString(buttonNumber)
                                )
                                tracker?.trackEvent(Analytics.eventName, *key)

                                EventLogger.logPurchase(
                                    AppContextHolder.appContext!!,
                                    0,
                                    price,
                                    currency ?: "",
                                    sku ?: "",
                                    orderId ?: "",
                                    purchaseItem.originalJson ?: "",
                                    purchaseItem.signature ?: ""
                                )
                            }
                        }
                    }
                }
                // The JSON describes only the first purchase. An empty list gives null rather than
                // "{}". A JSON error is returned as an {"error": ...} object, not thrown.
                val purchaseJson = if (purchases.isEmpty()) {
                    null
                } else {
                    var jsonPurchases = "{}"
                    purchases.getOrNull(0)?.let{
                        val order = it.orderId ?: ""
                        val sku = it.products.getOrNull(0) ?: ""
                        val ptt = it.purchaseTime
                        val ptd = it.purchaseState
                        val ok1 = it.isAutoRenewing
                        val ok2 = it.isAcknowledged
                        val tk1 = it.accountIdentifiers?.obfuscatedAccountId ?: ""
                        val tk2 = it.accountIdentifiers?.obfuscatedProfileId ?: ""
                        jsonPurchases = try {
                            val jsMap = JSONObject()
                            jsMap.putOpt("orderId", order)
                            jsMap.putOpt("productId", sku)
                            jsMap.putOpt("purchaseTime", ptt)
                            jsMap.putOpt("purchaseState", ptd)
                            jsMap.putOpt("isAutoRenewing", ok1)
                            jsMap.putOpt("isAcknowledged", ok2)
                            jsMap.putOpt("obfuscatedAccountId", tk1)
                            jsMap.putOpt("obfuscatedProfileId", tk2)
                            jsMap.toString()
                        } catch (e: Exception) {
                            "{\"error\": \"${e.message}\"}"
                        }
                    }
                    jsonPurchases
                }
                purchasesResult.postValue(PurchasesResult(result, purchaseItems))
                // The list is copied before the loop, and the callbacks are cleared only after
                // this method's if/else. This makes callbacks one-shot per purchase update, on
                // success and failure alike.
                val purchaseCallbacks = purchaseCallbacks.toMutableList()
                purchaseCallbacks.forEach {
                    it?.get()?.onPurchasesSuccess(purchaseJson, purchaseItems)
                }
            } else {
                purchasesResult.postValue(PurchasesResult(result, null))
                purchaseCallbacks.toMutableList().forEach{
                    it?.get()?.onPurchasesFailure(result)
                }
            }
            // Clearing runs on both paths, so a PurchasesCallback must be registered again before
            // each purchase flow.
            purchaseCallbacks.clear()
        }
    }
}
