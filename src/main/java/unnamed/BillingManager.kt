/*
 * Wraps one Play Billing client for the app. It connects once, loads product details for the
 * configured skus, restores and acknowledges purchases, and publishes results through LiveData and
 * callbacks. initialize() seeds skuDetailsCache from PurchaseCache, then queues a connect()
 * callback that queries "subs" details, purchase history and current subscriptions. onSkuDetails
 * and onPurchasesRestored fill skuDetailsCache and purchaseCache, and updatePurchaseItems links
 * each SubscriptionInfo to its cached PurchaseItem by product id. New purchases arrive through
 * PurchasesUpdateListener, which updates both caches, may log a trial event and broadcast, and
 * notifies purchasesCallbacks. On the first call, initialize() throws unless addSkus has already
 * supplied a non-empty list.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.android.billing.compat.bean.PurchaseItem
import com.android.billing.compat.bean.SkuDetailsItem
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.SkuDetailsParams
import org.json.JSONObject
import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's Play Billing client: connection, sku details, purchases and purchase history, on the
 * served Play Billing client. With no store here the connection fails and nothing is bought.
 */
object BillingManager {
    /**
     * Exposes the object to Java as the static field BillingManager.instance.
     */
    @JvmField
    val instance = this

    /**
     * Sent as "button_number" with the trial event in PurchasesUpdateListener.
     */
    @JvmField
    var buttonNumber = 3

    /**
     * When set, this receives the trial event and also allows querySkuDetails to use the product
     * details API.
     */
    @JvmField
    var eventLogger: BillingEvents? = null

    /**
     * These are copy-on-write lists, so callbacks iterating them on billing threads work on a
     * snapshot while addSkus rewrites the subs list.
     */
    private val inAppSkus = CopyOnWriteArrayList<String>()
    private val subsSkus = CopyOnWriteArrayList<String>()

    @JvmField
    val purchaseUpdateListener = PurchasesUpdateListener()

    /**
     * Built during object initialization, after purchaseUpdateListener, so the listener is already
     * non-null here. AppContextHolder.appContext must be set before BillingManager is first
     * touched, or the !! throws.
     */
    @JvmField
    val billingClientWrapper: BillingClient = BillingClient.newBuilder(AppContextHolder.appContext!!)
        .setListener(purchaseUpdateListener)
        .enablePendingPurchases()
        .build()

    /**
     * Each connect() adds one entry. Every later setup result or disconnect is sent to every entry
     * whose referent has not been collected.
     */
    private val connectionCallbacks = CopyOnWriteArrayList<SoftReference<ConnectionCallback>>()
    private var initialized = false

    @JvmStatic
    fun initialize() {
        // The guard applies only before the first successful run. Once initialized is true,
        // refresh() proceeds even with empty sku lists.
        if (!initialized && inAppSkus.size == 0 && subsSkus.size == 0) {
            throw RuntimeException("inAppSKU or subsSKU is null,must initial")
        }

        // Rebuilds the "subs" map from details persisted in PurchaseCache, so getSkuDetailsList
        // has data before any network reply. Ids with nothing persisted are left out.
        skuDetailsCache["subs"] = HashMap<String, SubscriptionInfo>().apply {
            for (subsSkuId in subsSkus) {
                PurchaseCache.get("subs", subsSkuId)?.let {
                    this[subsSkuId] = SubscriptionInfo(it)
                }
            }
        }

        /**
         * 初始化SkuDetaisCache
         */
        skuDetailsCache["inapp"] = HashMap<String, SubscriptionInfo>().apply {
            for (inAppSkuId in inAppSkus) {
                PurchaseCache.get("inapp", inAppSkuId)?.let {
                    this[inAppSkuId] = SubscriptionInfo(it)
                }
            }
        }

        // The return value is ignored. The call runs updatePurchaseItems over the cached subs
        // entries so they pick up any purchase already in purchaseCache.
        getSkuDetailsList()

        // The three queries run independently and may finish in any order. Each result handler
        // calls updatePurchaseItems, so the links converge whichever arrives last.
        connect(object : ConnectionCallback {
            override fun onConnected() {
                querySkus("subs", null)
                queryPurchaseHistory(null)
                billingClientWrapper.queryPurchasesAsync("subs") { result, purchases ->
                    onPurchasesRestored(result, purchases)
                }
            }

            // Errors are dropped here; a later refresh() calls connect() again, which starts a new
            // connection once the state is DISCONNECTED.
            override fun onConnectionError(error: BillingError) {
            }
        })
        BillingScheduler.schedule(30000L, 60 * 60 * 1000L, false)
        // Set only after all setup is queued, so if the guard throws, initialized stays false.
        initialized = true
    }

    /**
     * Repeats the whole setup: both cache maps are rebuilt from PurchaseCache and connect()
     * registers one more callback.
     */
    @JvmStatic
    fun refresh() = initialize()

    /** Java callers pass the instance first. */
    @JvmStatic
    fun addSkus(manager: BillingManager, skusParam: List<String>) = addSkus(skusParam)

    /**
     * Merges through a HashSet, so duplicates collapse. For example, [a, b] plus [b, c] leaves
     * three entries a, b, c, in hash order rather than insertion order. An empty list changes
     * nothing.
     */
    @JvmStatic
    fun addSkus(skusParam: List<String>) {
        if (skusParam.isNotEmpty()) {
            subsSkus.let {
                it.asSequence().plus(skusParam).toHashSet().let { hash->
                    it.clear()
                    it.addAll(hash)
                }
            }
        }
    }

    /**
     * Uses postValue, so both success and error results can be published from billing callback
     * threads.
     */
    private val skuDetailsLiveData = MutableLiveData<SkuDetailsResult>()

    @JvmStatic
    fun querySkus(
        skuType: String,
        cb: SkuListCallback?
    ) {
        // Any skuType other than "inapp" or "subs" gives an empty list, which is still passed on
        // to the query.
        val skuList: List<String> = mutableListOf<String>().apply {
            when (skuType) {
                "inapp" -> addAll(inAppSkus)
                "subs" -> addAll(subsSkus)
            }
        }
        querySkuDetails(skuType, skuList, cb)
    }

    /**
     * Uses the product details API when an event logger is set and the client supports
     * PRODUCT_DETAILS; otherwise it uses the SkuDetails API. Both convert to SkuDetailsItem and
     * end in onSkuDetails.
     */
    @JvmStatic
    fun querySkuDetails(skuType: String, skuList: List<String>, cb: SkuListCallback?) {
        // product details query only with an event logger and a supported client (response code 0 = OK)
        if (eventLogger != null && billingClientWrapper.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode == 0) {
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList.map { skuId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(skuId)
                        .setProductType(skuType)
                        .build()
                })
                .build()
            billingClientWrapper.queryProductDetailsAsync(params) { result, details ->
                onSkuDetails(skuType, result.responseCode, details.map { SkuDetailsItem.Factory.fromProductDetails(it) }, cb)
            }
            // Returning here keeps the SkuDetails query from also running.
            return
        }
        val params = SkuDetailsParams.newBuilder()
            .setType(skuType)
            .setSkusList(ArrayList(skuList))
            .build()
        // The SkuDetails list can be null, and orEmpty turns it into an empty list.
        billingClientWrapper.querySkuDetailsAsync(params) { result, details ->
            onSkuDetails(skuType, result.responseCode, details.orEmpty().map { SkuDetailsItem.Factory.fromSkuDetails(it) }, cb)
        }
    }

    // Caches the loaded details by type and sku, then tells the live data and the callback.
    private fun onSkuDetails(skuType: String, code: Int, items: List<SkuDetailsItem>, cb: SkuListCallback?) {
        // The error object is built even for code 0 and travels inside SkuDetailsResult in both
        // branches.
        val error = BillingError.fromResponseCode(code)
        if (code != 0) {
            skuDetailsLiveData.postValue(SkuDetailsResult(error, null))
            cb?.onSkuListError(error)
            return
        }
        val infos = ArrayList<SubscriptionInfo>()
        // getOrPut keeps the existing entries, so ids missing from this response keep their
        // earlier details.
        val byId = skuDetailsCache.getOrPut(skuType) { HashMap() }
        // Items without a product id are skipped. The rest are persisted to PurchaseCache, where
        // the next initialize() reads them.
        items.forEach { item ->
            val productId = item.productId ?: return@forEach
            PurchaseCache.store(skuType, productId, item)
            val info = SubscriptionInfo(item)
            byId[productId] = info
            infos.add(info)
        }
        // Links purchases before publishing, so observers and the callback receive infos with
        // purchase already set where one is cached.
        updatePurchaseItems(infos)
        skuDetailsLiveData.postValue(SkuDetailsResult(error, infos))
        cb?.onSkuListLoaded(skuType, infos)
    }

    // Purchases the store still holds for "subs": kept by product id and told to observers.
    private fun onPurchasesRestored(result: BillingResult, purchases: List<Purchase>) {
        // On failure, the previous purchaseCache["subs"] stays as it was; only observers hear
        // about the error.
        val error = BillingError.fromResponseCode(result.responseCode)
        if (result.responseCode != 0) {
            purchasesLiveData.postValue(PurchasesResult(error, null))
            return
        }
        // Each restored purchase is acknowledged while it is mapped, if it is purchased and not
        // yet acknowledged.
        val items = purchases.mapTo(ArrayList()) {
            acknowledgePurchase(it)
            PurchaseItem.fromPurchase(it)
        }
        val byId = HashMap<String, PurchaseItem>()
        items.forEach { item -> item.productId?.let { byId[it] = item } }
        // Replaces the whole "subs" map. A subscription the store no longer returns drops out of
        // the cache, and getPurchaseItems stops listing it.
        purchaseCache["subs"] = byId
        // Only infos without a purchase take one from this map; infos that already have one go to
        // acknowledgePurchase instead.
        updatePurchaseItems(skuDetailsCache["subs"]?.values)
        purchasesLiveData.postValue(PurchasesResult(error, items))
    }

    /**
     * Keyed first by sku type ("subs" or "inapp"), then by product id. These are plain HashMaps,
     * written from billing callbacks and read by the getters.
     */
    private val skuDetailsCache = HashMap<String, HashMap<String, SubscriptionInfo>>()
    private val purchaseCache = HashMap<String, HashMap<String, PurchaseItem>>()

    /** Every purchase held for any type. */
    @JvmStatic
    fun getPurchaseItems(): List<PurchaseItem> = purchaseCache.values.flatMap { it.values }

    /**
     * Shows only cached subs whose ids are still in subsSkus. Returns null until some code puts a
     * "subs" map in skuDetailsCache.
     */
    @JvmStatic
    fun getSkuDetailsList(): List<SubscriptionInfo>? {
        val subsSkusArray = subsSkus.toTypedArray()
        val skuDetailsSubs: Collection<SubscriptionInfo>? =
            skuDetailsCache["subs"]?.let {
                it.filterKeys { s -> subsSkusArray.contains(s) }.values
            }
        updatePurchaseItems(skuDetailsSubs)
        return skuDetailsSubs?.toList()
    }

    @JvmStatic
    fun getSkuDetail(productId: String): SubscriptionInfo? {
        // Looks in every type map. If one id is in both, the HashMap's iteration order decides
        // which entry comes first.
        val details: List<SubscriptionInfo> = skuDetailsCache.values.mapNotNull { it[productId] }
        updatePurchaseItems(details)
        return details.firstOrNull()
    }

    /**
     * An info with no purchase takes one from purchaseCache["subs"] only. An info that already has
     * one has its Purchase passed to acknowledgePurchase.
     */
    @JvmStatic
    private fun updatePurchaseItems(items: Collection<SubscriptionInfo>?) {
        items?.forEach { purchaseSubscription ->
            // 如果之前未获取订阅状态才去更新
            if (null == purchaseSubscription.purchase) {
                val productId = purchaseSubscription.productId
                if (productId != null) {
                    // 更新订阅状态
                    purchaseCache["subs"]?.get(productId)?.let {
                        purchaseSubscription.purchase = it
                    }
                }
            } else {
                // The PurchaseItem's Purchase may be null; acknowledgePurchase returns early in
                // that case.
                val purchase = purchaseSubscription.purchase!!.purchase
                acknowledgePurchase(purchase)
            }
        }
    }

    @JvmField
    val purchasesLiveData = MutableLiveData<PurchasesResult>()

    @JvmField
    val purchaseHistoryLiveData = MutableLiveData<PurchaseHistoryResult>()

    @JvmStatic
    fun queryPurchaseHistory(cb: ResultCallback?) {
        val skuType = "subs"

        if (skuType != "subs") {
            throw RuntimeException("Only temporarily supported SUBS")
        }
        // A null record list counts as empty. Each record becomes a PurchaseItem through
        // fromHistory.
        billingClientWrapper.queryPurchaseHistoryAsync(
            QueryPurchaseHistoryParams.newBuilder().setProductType(skuType).build()
        ) { result, records ->
            val error = BillingError.fromResponseCode(result.responseCode)
            if (result.responseCode == 0) {
                val items = records.orEmpty().mapTo(ArrayList()) { PurchaseItem.fromHistory(it) }
                purchaseHistoryLiveData.postValue(PurchaseHistoryResult(error, items))
                cb?.onSuccess(items)
            } else {
                purchaseHistoryLiveData.postValue(PurchaseHistoryResult(error, null))
                cb?.onError(error)
            }
        }
    }

    /**
     * Registered per purchase flow: the next purchase update notifies these entries once, and then
     * the list is cleared.
     */
    @JvmField
    val purchasesCallbacks = CopyOnWriteArrayList<SoftReference<PurchasesCallback>>()

    /**
     * Acknowledges only a purchase that is present, in the purchased state and not yet
     * acknowledged. The acknowledge result is ignored.
     */
    @JvmStatic
    private fun acknowledgePurchase(purchase: Purchase?) {
        if (purchase == null) {
            return
        }
        // 1 = purchased
        if (purchase.purchaseState != 1) {
            return
        }
        if (purchase.isAcknowledged) {
            return
        }
        // a subscription is acknowledged, not consumed
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClientWrapper.acknowledgePurchase(params) { }
    }

    /**
     * CONNECTING stops a second startConnection while the first is still pending.
     */
    private var connectionState = DISCONNECTED
    private const val DISCONNECTED = 0
    private const val CONNECTING = 1
    private const val CONNECTED = 2

    /**
     * The callback is stored before the readiness check, so it also hears about later disconnects
     * and reconnects.
     */
    @JvmStatic
    fun connect(callback: ConnectionCallback) {
        fun onConnected() {
            connectionState = CONNECTED
            connectionCallbacks.forEach { it.get()?.onConnected() }
        }

        fun onError(e: BillingError) {
            connectionState = DISCONNECTED
            connectionCallbacks.forEach { it.get()?.onConnectionError(e) }
        }
        connectionCallbacks.add(SoftReference(callback))
        // When the client is already ready, every stored callback is told again. A second
        // connect() therefore reruns the first callback's queries too.
        if (billingClientWrapper.isReady()) {
            onConnected()
            return
        }
        // While a connection is pending, the new callback simply waits in the list for that
        // attempt's outcome.
        if (connectionState == CONNECTING) {
            return
        }
        connectionState = CONNECTING
        billingClientWrapper.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode // error or ok
                if (responseCode == 0) {
                    onConnected()
                } else {
                    val error = BillingError.fromResponseCode(responseCode)
                    onError(error)
                }
            }

            // Setting DISCONNECTED lets the next connect() start a fresh connection. Callbacks
            // receive code -1.
            override fun onBillingServiceDisconnected() {
                val error = BillingError(-1, "Play Store service is not connected now - potentially transient state")
                onError(error)
            }
        })
    }


    /**
     * Every result carries the BillingError built from the response code, including on success.
     */
    open class BaseResult(@JvmField val error: BillingError?)

    class SkuDetailsResult : BaseResult {
        @JvmField
        val skuDetails: List<SubscriptionInfo>?

        constructor(error: BillingError?, skuDetails: List<SubscriptionInfo>?) : super(error) {
            this.skuDetails = skuDetails
        }

        constructor(error: BillingError?, message: String?, code: Int) : super(error) {
            skuDetails = null
        }
    }

    class PurchasesResult(error: BillingError?, @JvmField val purchases: List<PurchaseItem>?) : BaseResult(error)

    class PurchaseHistoryResult(error: BillingError?, @JvmField val purchaseItems: List<PurchaseItem>?) : BaseResult(error)

    interface ResultCallback {
        fun onSuccess(historyList: ArrayList<PurchaseItem>)
        fun onError(error: BillingError)
    }

    interface SkuListCallback {
        fun onSkuListLoaded(skuType: String, skuDetails: ArrayList<SubscriptionInfo>)
        fun onSkuListError(error: BillingError)
    }

    interface PurchasesCallback {
        fun onPurchasesLoaded(skuType: String?, purchases: ArrayList<PurchaseItem>)
        fun onError(error: BillingError)
    }

    interface ConnectionCallback {
        fun onConnected()
        fun onConnectionError(error: BillingError)
    }

    /**
     * Handles purchase updates from the client. It acknowledges each purchase, merges the first
     * one into the caches, logs the trial and broadcasts once per distinct key, then posts results
     * and notifies purchasesCallbacks.
     */
    class PurchasesUpdateListener : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
            val error = BillingError.fromResponseCode(billingResult.responseCode)
            val responseCode = billingResult.responseCode
            if (responseCode == 0 && purchases != null) {
                val purchaseItems = purchases.mapTo(ArrayList()) {
                    // Only the first product id of each purchase is used.
                    val skuId = it.products.getOrNull(0)
                    acknowledgePurchase(it)
                    var skuType: String? = null
                    if (inAppSkus.contains(skuId)) {
                        skuType = "inapp"
                    } else if (subsSkus.contains(skuId)) {
                        skuType = "subs"
                    }
                    val type = skuType == "inapp"
                    PurchaseItem.fromPurchase(it)
                }

                // Only the first purchase of the update updates the caches and can trigger the
                // event and broadcast.
                purchaseItems.getOrNull(0)?.let { purchase ->
                    purchase.productId?.let { productId ->
                        val cache = getSkuDetail(productId)
                        val subsType = cache?.skuDetails?.type
                        // The type from the cached details wins. Otherwise list membership
                        // decides, and the fallback is "subs".
                        val skuType: String = when {
                            cache != null && null != subsType -> subsType
                            inAppSkus.contains(productId) -> "inapp"
                            subsSkus.contains(productId) -> "subs"
                            else -> "subs"
                        }
                        if (null != cache) {
                            cache.purchase = purchase
                        }
                        // Creates the map for this type if it is absent, then stores the purchase
                        // under its product id.
                        purchaseCache[skuType].let {
                            if (it == null) {
                                purchaseCache.put(skuType, HashMap())
                            }
                            purchaseCache[skuType]?.put(productId, purchase)
                        }
                        if (cache != null) {
                            cache.skuDetails?.let { skuDetails ->
                                val orderId = purchase.orderId
                                val purchaseToken = purchase.purchaseToken
                                // Converts micros to whole units; for example, 4990000 micros
                                // gives 4.99.
                                val price = skuDetails.priceAmountMicros / 1000000f
                                val priceCurrencyCode = skuDetails.priceCurrencyCode

                                val collectSkuid = skuDetails.productId
                                // SubscriptionInfo.addPeriod combines the purchase time with
                                // cache.freeTrialPeriod, and one day (86400000 ms) is added to
                                // that result.
                                val timestamp = SubscriptionInfo.addPeriod(purchase.purchaseTime, cache.freeTrialPeriod) +
                                        86400000L
                                // For example, "1700086400000_sku1_4.99_USD". The string is saved,
                                // and the event and broadcast fire, only when it differs from
                                // BillingScheduler.getCachedValue(), so an unchanged string sends
                                // nothing again.
                                val iapcollectRate = "${timestamp}_${collectSkuid}_${price}_$priceCurrencyCode"
                                if (BillingScheduler.getCachedValue() != iapcollectRate) {
                                    SharedPrefsManager.castSp("PrefCommon").edit().apply {
                                        putString("cm_lbpsi_kdkefk", iapcollectRate)
                                    }.apply()
                                    eventLogger?.trackEvent(
                                        BillingScheduler.TRIAL_START_KEY,
                                        *arrayOf(
                                            "orderId", orderId ?: "unknown",
                                            "sku", collectSkuid.toString(),
                                            "skus", "$collectSkuid:$priceCurrencyCode",
                                            "button_number", buttonNumber.toString()
                                        )
                                    )
                                    PurchaseBroadcaster.broadcastPurchaseState(
                                        AppContextHolder.appContext!!,
                                        0,
                                        price,
                                        priceCurrencyCode.orEmpty(),
                                        collectSkuid.orEmpty(),
                                        orderId.orEmpty(),
                                        purchase.originalJson.orEmpty(),
                                        purchase.signature.orEmpty()
                                    )
                                }
                            }
                        }
                    }
                }

                // Summarizes the first purchase as JSON. An empty list gives null, and a JSON
                // failure gives an error object carrying the exception message.
                val itemPurchaseToken = when {
                    purchases.isEmpty() -> null
                    else -> purchases.getOrNull(0)?.run {
                        mapOf(
                            "orderId" to (orderId ?: ""),
                            "productId" to (products.getOrNull(0) ?: ""),
                            "purchaseTime" to purchaseTime,
                            "purchaseState" to purchaseState,
                            "isAutoRenewing" to isAutoRenewing,
                            "isAcknowledged" to isAcknowledged,
                            "obfuscatedAccountId" to (accountIdentifiers?.obfuscatedAccountId ?: ""),
                            "obfuscatedProfileId" to (accountIdentifiers?.obfuscatedProfileId ?: "")
                        )
                    }?.let {
                        try {
                            JSONObject().apply { it.forEach { (k, v) -> putOpt(k, v) } }.toString()
                        } catch (e: Exception) {
                            "{\"error\": \"${e.message}\"}"
                        }
                    } ?: "{}"
                }
                purchasesLiveData.postValue(
                    PurchasesResult(error = error, purchases = purchaseItems)
                )
                // Iterates over a copy and skips collected references. The copy keeps the loop
                // separate from the clear below.
                purchasesCallbacks.toMutableList().forEach {
                    it?.get()?.onPurchasesLoaded(itemPurchaseToken, purchaseItems)
                }
            } else {
                purchasesLiveData.postValue(
                    PurchasesResult(error = error, purchases = null)
                )
                purchasesCallbacks.toMutableList().forEach { callback ->
                    callback?.get()?.onError(error)
                }
            }
            // Runs after both success and error, so each registered callback is notified at most
            // once.
            purchasesCallbacks.clear()
        }
    }
}
