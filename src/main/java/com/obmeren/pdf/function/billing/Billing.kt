/*
 * Configures and opens the paywall, answers whether the user holds a purchase, and adds user
 * source and country to billing analytics events. buildPayBundle and buildBundle read a
 * BillingConfigController (payPage, or the pay page holder's config for index 101) into a
 * PayPageInfo and a Bundle, which startPayPage and startActivity pass to BillingActivity.
 * hasPurchase asks PayManager first and falls back to BillingManager's cached items, recording the
 * count in PrefsHelper. init must run after AppContextHolder.appContext is set; it registers this
 * object with BillingManager and PayManager, adds the configured replacement SKUs, and, when free
 * trial is on, picks the first-style values and observes purchase history on the IO scope.
 */
package com.obmeren.pdf.function.billing

import com.bumptech.glide.Glide
import unnamed.AppContextHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.billing.compat2.PayManager
import com.android.billing.compat2.PayPageInfo
import com.android.billing.compat2.Sku
import com.bumptech.glide.load.engine.GlideException
import com.obmeren.pdf.ui.BillingActivity
import com.android.billing.compat2.PayDialogFragment
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdf.document.scanner.pro.R
import unnamed.AnalyticsLogger
import unnamed.BillingFragmentProxy
import unnamed.BillingDefaults
import unnamed.BillingEvents
import unnamed.BillingManager
import unnamed.ProxyInterface
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import unnamed.CountryDetector
import unnamed.PrefsHelper
import unnamed.ProductPurchase
import unnamed.UserSourceManager

object Billing : BillingEvents, ProxyInterface {

    const val MASK = "***"

    @JvmField
    val skuIds = hashSetOf("com.billing.year", "com.billing.month")

    @JvmField
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Only ever set to true, by the purchase-history observer in init; once set, that observer
     * does nothing more.
     */
    var hasPurchases = false

    var currentSource: String? = null

    @JvmField
    var lastSku: String? = null

    /**
     * Returns the object itself, so callers can reach it as an instance.
     */
    val instance: Billing
        get() = this

    // Posts whenever the purchase list changes
    val purchaseChanged = MutableLiveData<Unit?>()

    @JvmField
    val payPage = BillingConfigController(BillingDefaults(), 10, BillingConfig::class.java)

    /**
     * The same controller as payPage, so a firstStyle written through billingConfig in init is
     * also seen by buildPayBundle.
     */
    private val billingConfig = payPage

    init {
        // A missing bannerInfo becomes an empty string, which the loop below skips, so no request is
        // made.
        arrayListOf(billingConfig.selectedProduct?.bannerInfo ?: "")
            .let { list ->
                scope.launch(Dispatchers.IO) {
                    // The list always has one element; the appContext !! throws if the holder was
                    // not filled before Billing was first touched.
                    list.forEach { url ->
                        if (url.isNotEmpty()) {
                            // Only warms Glide's cache for the paywall banner.
                            Glide.with(AppContextHolder.appContext!!)
                                .load(url)
                                .preload()
                        }
                    }
                }
            }
    }

    fun hasAnyPurchase(): Boolean {
        // No filters, so any purchase found by PayManager or in BillingManager's cache counts.
        return hasPurchase(onlyPurchase = null, excludedPackIds = null)
    }

    @JvmStatic
    fun hasAnyPurchase(billing: Billing): Boolean {
        return hasPurchase(null, null)
    }

    @JvmStatic
    fun buildPayBundle(enter: String, cls: Class<*>?, flag: Boolean, configId: Int?): Bundle {
        val billingConfigController = if (configId != null) {
            // Config id 101 selects the pay page holder's controller; any other id, like null,
            // uses payPage.
            if (configId == 101) BillingHolder.payPageConfig else payPage
        } else {
            payPage
        }
        val list = if (billingConfigController.skuIndex == 1) {
            arrayListOf("com.billing.month", "com.billing.year")
        } else {
            arrayListOf("com.billing.year", "com.billing.month")
        }
        val payPageInfo = PayPageInfo(0)
        payPageInfo.style = billingConfigController.firstStyle.toString()
        // When skuConfigs has keys, the page lists its SKUs in the key order of that map and
        // skuIndex has no effect.
        val enableSkus = billingConfigController.skuConfigs.keys
        // an empty configured sku set falls back to the default order
        val skuIds: Collection<String> = if (!enableSkus.isEmpty()) enableSkus else list
        payPageInfo.skus = skuIds.map { Sku(it) }
        val selectedPage = billingConfigController.selectedProduct
        val defaults = billingConfigController.repository
        // Only a freeNoticeFlag of exactly 1 shows the free notice; with no selected page the flag
        // counts as 0.
        payPageInfo.showFree = (selectedPage?.freeNoticeFlag ?: 0) == 1
        payPageInfo.persuadePage = selectedPage != null && selectedPage.persuadePage
        payPageInfo.defaultBtn = 4
        // Without a selected page, arrowAnim comes from the repository default.
        payPageInfo.arrowAnim = if (selectedPage != null) selectedPage.arrowAnim else defaults.arrowAnim
        payPageInfo.lightAnim = selectedPage != null && selectedPage.lightAnim
        payPageInfo.scaleAnim = selectedPage != null && selectedPage.scaleAnim
        // With no selected page this check fails, so arrowAnim is forced off even when the
        // repository default set it.
        if (!(selectedPage != null && selectedPage.bannerTexts)) {
            payPageInfo.arrowAnim = false
            payPageInfo.lightAnim = false
            payPageInfo.scaleAnim = false
        }
        val closeAlpha = if (selectedPage != null) {
            selectedPage.closeAlpha
        } else {
            if (UserSourceManager.isValidType(UserSourceManager.sourceType)) 30 else 100
        }
        payPageInfo.closeAlpha = (closeAlpha * 1.0) / 100
        // Reduces to style not equal to "4": style "4" picks layout 4, while "3", "1" or any other
        // value picks layout 3.
        val layoutId = if (payPageInfo.style == "3" || payPageInfo.style != "4") R.layout.layout_pay_view_3 else R.layout.layout_pay_view_4
        return Bundle().apply {
            putSerializable("ikfpcn_dkkfef", BillingFragmentProxy::class.java)
            putParcelable("ikppi_dkkfdf", payPageInfo)
            putString("Ie_fgdfgdsjkf", enter)
            putSerializable("IRAC_WEFDKKSDF", cls)
            putInt("iblri_fkdfke", layoutId)
            putBoolean("isfo_dkekfkd", false)
            putBoolean("ise_dkfksdf", true)
            // Same key as the false put two lines up; this later put replaces it, so the bundle
            // holds flag.
            putBoolean("isfo_dkekfkd", flag)
        }
    }

    fun buildBundle(
        enter: String,
        cls: Class<*>?,
        hideClose: Boolean,
        cfgIndex: Int? = null,
    ): Bundle {
        // A config index selects its config controller (101 the pay page holder's); without one the shared billingConfig is used.
        val cfg = cfgIndex?.let { if (it == 101) BillingHolder.payPageConfig else payPage } ?: (billingConfig)
        var index = cfg.skuIndex
        // SKU index 1 puts the monthly SKU first, any other index puts the yearly SKU first.
        val subsSkus =
            if (index == 1) {
                arrayListOf("com.billing.month", "com.billing.year")
            } else {
                arrayListOf("com.billing.year", "com.billing.month")
            }
        var pageInfo = PayPageInfo(0)
        pageInfo.style = cfg.firstStyle.toString()

        val skuKeys = cfg.skuConfigs.keys
        val skus: Collection<String> = if (skuKeys.isEmpty()) {
            subsSkus
        } else {
            skuKeys
        }
        pageInfo.skus = skus.map { Sku(it) }

        val settings = cfg.selectedProduct

        pageInfo.showFree = (settings?.freeNoticeFlag ?: 0) == 1
        pageInfo.persuadePage = settings?.persuadePage ?: false
        pageInfo.defaultBtn = 4
        // A selected page that exists always supplies its own arrowAnim; only a null page falls
        // back to the repository value.
        pageInfo.arrowAnim = settings?.arrowAnim ?: cfg.repository.arrowAnim
        pageInfo.lightAnim =
            settings?.lightAnim ?: false
        pageInfo.scaleAnim =
            settings?.scaleAnim ?: false

        // Unless bannerTexts is true, the arrow, light and scale animation flags set just above are all
        // switched off.
        if (!(settings?.bannerTexts ?: false)) {
            pageInfo.apply {
                arrowAnim = false
                lightAnim = false
                scaleAnim = false
            }
        }
        // Percent to fraction: 30 gives 0.3, 100 gives 1.0; a selected page's closeAlpha overrides
        // the user-source default.
        pageInfo.closeAlpha =
            (settings?.closeAlpha
                ?: if (UserSourceManager.isValidType(UserSourceManager.sourceType)) 30 else 100) * 1.0 / 100

        // Style "4" uses the second layout, everything else the first
        var page = R.layout.layout_pay_view_3
        // Any style other than "3" or "4" keeps the layout 3 set above.
        when (pageInfo.style) {
            "3" -> {
                page = R.layout.layout_pay_view_3
            }

            "4" -> {
                page = R.layout.layout_pay_view_4
            }
        }
        return Bundle().apply {
            putSerializable("ikfpcn_dkkfef", BillingFragmentProxy::class.java)
            putParcelable("ikppi_dkkfdf", pageInfo)
            putString("Ie_fgdfgdsjkf", enter)
            putSerializable("IRAC_WEFDKKSDF", cls)
            putInt("iblri_fkdfke", page)
            putBoolean("isfo_dkekfkd", false)
            putBoolean("ise_dkfksdf", true)
            // Replaces the false stored under this key two lines up, so hideClose is the stored
            // value.
            putBoolean("isfo_dkekfkd", hideClose)
        }
    }

    @JvmStatic
    fun startPayPage(context: Context, enter: String) {
        // Uses payPage (no config id), no activity class and a false flag.
        val buildPayBundle = buildPayBundle(enter, null, false, null)
        BillingActivity.Launcher.start(context, buildPayBundle, PayDialogFragment::class.java)
        // Logs the entry point with the saved subscription banner style, after the launch call.
        AnalyticsLogger.logEvent("inapp_billing_ui", "enter", enter, "ageBannerStyle", PrefsHelper.getSubscriptBannerStyle().toString())
    }

    fun launchPremium(context: Context, enter: String) {
        startPayPage(context, enter)
    }

    fun startActivity(context: Context, enter: String) {
        // cfgIndex defaults to null here, so the page is built from billingConfig.
        val bundle = buildBundle(enter, null, false)
        BillingActivity.Launcher.start(context, bundle, PayDialogFragment::class.java)
        AnalyticsLogger.track(
            "inapp_billing_ui",
            "enter",
            enter,
            "ageBannerStyle",
            PrefsHelper.getSubscriptBannerStyle().toString()
        )
    }

    /**
     * A null onlyPurchase matches any product and a null list excludes nothing. Purchases known to
     * PayManager win; the cached items are only consulted when PayManager reports none.
     */
    fun hasPurchase(
        onlyPurchase: String?,
        excludedPackIds: MutableList<String>?,
    ): Boolean {
        val activeSubs = PayManager.getPurchases(null)
        if (activeSubs != null && activeSubs.isNotEmpty()) {
            PrefsHelper.saveStatus(activeSubs.size)
            // Only onlyPurchase narrows the answer on this path; excludedPackIds is applied only
            // in the fallback below.
            return !PayManager.getPurchases(onlyPurchase).isNullOrEmpty()
        }
        // Fallback when PayManager reports no active purchases: read the purchases the billing
        // client holds and filter them locally.
        val alivePurchases = BillingManager.getPurchaseItems()
        // The count is recorded before filtering, so it reflects all cached items, not the matches.
        PrefsHelper.saveStatus(alivePurchases?.size ?: 0)
        // Example: cached items for year and month, onlyPurchase null and excludedPackIds [year]
        // leave month, so the result is true.
        val purchases = alivePurchases?.filter {
            val sku = it.productId
            (onlyPurchase == null || sku == onlyPurchase)
                    && (excludedPackIds == null
                    || !excludedPackIds.contains(sku))
        }
        return !purchases.isNullOrEmpty()
    }

    /**
     * Appends pairs of keys and values after the caller's attributes: source and country, each
     * "unknown" when null, then two entries per remote config flag.
     */
    override fun trackEvent(event: String, vararg attributes: String) {
        attributes.toMutableList().let { attrs ->
            attrs.add("buyusersource")
            attrs.add(UserSourceManager.source ?: "unknown")

            attrs.add("country")
            attrs.add(CountryDetector.getCountry() ?: "unknown")

            arrayOf("billing_free_trial", "billing_paid").forEach { key ->
                val value = FirebaseRemoteConfig.getInstance().getValue(key)
                // Example: attributes ("a","b") end as a, b, buyusersource, source, country, code,
                // P_billing_free_trial, billing_free_trial=value, then the same two for
                // billing_paid.
                attrs.add("P_$key")
                // Each stored flag is sent with its value, "[error]" when it can't be read.
                attrs.add("$key=${runCatching { value.asString() }.getOrDefault("[error]")}")
            }

            AnalyticsLogger.track(event, *attrs.toTypedArray())
        }
    }

    /**
     * Like trackEvent but without the remote config entries, sent through
     * AnalyticsLogger.logEvent.
     */
    fun logEvent(event: String, vararg attributes: String) {
        val mutableList = attributes.toMutableList()
        mutableList.add("buyusersource")
        val source = UserSourceManager.source
        mutableList.add(source ?: "unknown")
        mutableList.add("country")
        val country = CountryDetector.getCountry()
        mutableList.add(country ?: "unknown")
        AnalyticsLogger.logEvent(event, *mutableList.toTypedArray())
    }

    fun onBillingOpened() {
    }

    fun onBillingClosed() {

    }

    fun isPayAllowed(): Boolean {
        // Returns false only when free trial is on, no purchase exists and the PrefsHelper option
        // is off; any other case returns true.
        if (payPage.showFreeTrial && !hasPurchase(null, null)) {
            if (!PrefsHelper.isOptionEnabled()) {
                return false
            }
        }
        return true
    }

    fun isBillingAllowed(): Boolean {
        // True when billing is disabled in config, when any purchase exists, or when PrefsHelper
        // allows it.
        return !billingConfig.showFreeTrial || hasAnyPurchase() || PrefsHelper.isOptionEnabled()
    }

    fun onBillingResumed() {
    }

    override fun onPurchasesChanged(data: List<ProductPurchase>?) {
        // The stored count is the size of the list that was passed in, 0 for null, overwriting
        // what hasPurchase last saved.
        PrefsHelper.saveStatus(data?.size ?: 0)
        // Notify observers that purchase state changed; postValue is used so the update can arrive
        // from any thread.
        purchaseChanged.postValue(Unit)
    }

    fun init() {
        val app = AppContextHolder.appContext!!
        // Without Play Services nothing is registered or initialized, and the observers below are
        // not set up.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app) != ConnectionResult.SUCCESS) return
        // Set before PayManager.init, so events raised during set-up already reach trackEvent.
        BillingManager.eventLogger = this
        PayManager.init(app, this)
        skuIds.addAll(billingConfig.skuConfigs.values.map {
            it.replaceSku
        })
        // Empty ids, such as an unset replaceSku, are dropped before BillingManager sees the list.
        BillingManager.addSkus(skuIds.filter { it.length > 0 })
        try {
            BillingManager.initialize()
        } catch (ex: Exception) {
            // A failing initialize is rethrown only in debuggable builds; in other builds set-up
            // continues to the style and observer steps.
            if (AppContextHolder.isDebuggable()) throw ex
        }

        // With free trial off, first-style values and purchase observers are not set up.
        if (billingConfig.showFreeTrial.not()) return

        if (PrefsHelper.getFirstStyle() != 0) {
            // A stored non-zero style replaces the configured firstStyle, which buildPayBundle and
            // buildBundle read afterwards.
            billingConfig.firstStyle = PrefsHelper.getFirstStyle()
        }
        // Pick a random first-content style (1 or 2) once
        if (PrefsHelper.getPreferences().getInt("cm_first_content_style_wdas", 0) == 0) {
            PrefsHelper.getPreferences().putInt(
                "cm_first_content_style_wdas",
                Random().nextInt(2) + 1
            )
        }
        // observeForever has no lifecycle owner, so the observer stays registered for as long as
        // the process runs.
        BillingManager.purchaseHistoryLiveData.observeForever {
            scope.launch {
                if (hasPurchases) return@launch
                val purchases = it.purchaseItems
                if (!purchases.isNullOrEmpty()) {
                    hasPurchases = true
                }
            }
        }

        BillingManager.purchasesLiveData.observeForever {
            scope.launch {
                it.purchases?.forEach {
                }
            }
        }
    }


}
