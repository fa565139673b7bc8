/*
 * Runs a purchase page hosted in a fragment. onCreate reads the page info, referrer and entry flag
 * from the fragment arguments, builds the PayViewModel, routes back presses to canPurchase and
 * advances daily open counters in PayManager.paymentConfig. onViewCreated binds the BasePayView
 * and starts loading on a background scope: the view model is initialised, then products are
 * queried on the main thread, with one retry for SKUs that were not found. Purchases run in the
 * same scope, and a successful one leads to launchNextScreen on the main thread. onCreate must run
 * before onViewCreated, because viewModel and pageInfo are lateinit and only initFromArguments
 * sets them.
 */
package com.android.billing.compat2

import unnamed.DateFormatter
import android.app.Application
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.HandlerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.android.billing.compat2.ui.BasePayView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PrefsHelper
import unnamed.BundleUtils
import unnamed.AppContextHolder

/**
 * Serves as the pay view's action listener; subclasses supply the promo dialog, the next screen
 * and the theme by overriding the open hooks.
 */
open class PayFragmentProxy(fragment: Fragment) : BasePayView.OnActionListener {

    var fragment: Fragment = fragment
        private set

    /**
     * Set only in onViewCreated, so queryProducts must not run before the view is bound.
     */
    private lateinit var payView: BasePayView
    private var container: ViewGroup? = null
    private var sheetDialog: Dialog? = null
    /**
     * Kept so that a back press while the promo dialog is showing does not build a second one.
     */
    private var promoDialog: Dialog? = null

    /**
     * viewModel and pageInfo are assigned in initFromArguments; reading either before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PayViewModel
    private lateinit var pageInfo: PayPageInfo

    /**
     * SupervisorJob keeps one failed launch (a load or a purchase) from cancelling the other
     * coroutines in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val mainHandler = HandlerCompat.createAsync(Looper.getMainLooper())
    private val defaultNightMode = -1

    /** 1 when the system night mode is on, 0 when off, -1 when it cannot be read. */
    open val nightMode: Int
        get() {
            // A detached fragment has no context, so the mode reads as -1.
            val context = fragment.context ?: return -1
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
                ?: return -1
            return if (uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES) 1 else 0
        }

    /**
     * Filled from the arguments and empty when absent; it is logged with every event and copied
     * into extra.
     */
    private var referrer: String = ""
    private var isFromOutside = false

    var isEnabled: Boolean = true

    /**
     * Times viewModel.init() and logs either the duration or the error with it. Products are
     * queried even when init fails.
     */
    private suspend fun startLoading(items: ArrayList<Sku>) {
        val startTime = System.currentTimeMillis()
        logAttributes { appendCommonParams() }

        val result = viewModel.init()
        if (result.isSuccess) {
            logAttributes {
                appendCommonParams()
                put(System.currentTimeMillis() - startTime, "duration")
            }
        } else {
            logAttributes {
                appendCommonParams()
                put(result.exceptionOrNull()?.message.orEmpty(), "error")
                put(System.currentTimeMillis() - startTime, "duration")
            }
        }

        // queryProducts observes LiveData, and LiveData.observe must be called on the main thread.
        withContext(Dispatchers.Main) {
            queryProducts(0, items)
        }
    }

    /**
     * Logs the tap first. A null product ends at a log entry with its duration; otherwise the
     * purchase runs in the background scope and its result is logged.
     */
    override fun onBuy(product: ProductOffer?, contentTag: String) {
        val startTime = System.currentTimeMillis()
        logAttributes {
            appendCommonParams()
            put(contentTag, "content_tag")
        }
        if (product != null) {
            scope.launch {
                // requireActivity throws if the fragment has been detached by the time this
                // coroutine runs.
                val result = viewModel.buyWaitResult(fragment.requireActivity(), product)
                val purchase = result.getOrNull()
                val orderId = purchase?.orderId
                if (result.isSuccess) {
                    logAttributes {
                        appendCommonParams()
                        put(contentTag, "content_tag")
                        put(orderId.orEmpty(), "order_id")
                        put(System.currentTimeMillis() - startTime, "duration")
                    }
                    // Bought: the page hands over to the screen after it.
                    withContext(Dispatchers.Main) { launchNextScreen() }
                } else {
                    logAttributes {
                        appendCommonParams()
                        put(contentTag, "content_tag")
                        put(result.exceptionOrNull()?.message.orEmpty(), "error")
                        put(System.currentTimeMillis() - startTime, "duration")
                    }
                }
            }
        } else {
            logAttributes {
                appendCommonParams()
                put(contentTag, "content_tag")
                put(System.currentTimeMillis() - startTime, "duration")
            }
        }
    }

    /**
     * Back-press handler. It returns true only when it has just shown the promo dialog, and then
     * the page stays open. In every other case it closes the page and returns false.
     */
    override fun canPurchase(): Boolean {
        logAttributes { appendCommonParams() }
        if (pageInfo.persuadePage) {
            // The promo is only considered when the user owns no purchases at all, whether the
            // list is null or empty.
            val purchases = PayManager.getPurchases(null)
            if (purchases.isNullOrEmpty()) {
                val promoDialog = promoDialog
                if (promoDialog == null || !promoDialog.isShowing) {
                    val currentTime = System.currentTimeMillis()
                    val lastShowTime = PrefsHelper.getPreferences().getLong(
                        "sklrt_kkf",
                        0
                    )
                    // The promo dialog is offered at most once a day
                    if (!DateFormatter.isSameDay(lastShowTime, currentTime)) {
                        // The purchase callback turns a null content tag into an empty string
                        // before calling onBuy; the query callback looks products up through
                        // findSkuDetails.
                        val dialog = createPromoDialog(
                            { contentTag: String?, product: ProductOffer? ->
                                onBuy(
                                    product,
                                    contentTag.orEmpty()
                                )
                            },
                            { sku: Sku? -> sku?.let { viewModel.findSkuDetails(it, true) } })
                        this.promoDialog = dialog
                        if (dialog != null) {
                            // The day is stamped only when a dialog was really created, so a proxy
                            // that returns null never uses up the day. Example: stamp from
                            // yesterday means a dialog is shown and true returned; a second back
                            // press on the same day falls through and closes the page.
                            PrefsHelper.getPreferences().putLong(
                                "sklrt_kkf",
                                currentTime
                            )
                            dialog.show()
                            logAttributes { appendCommonParams() }
                            return true
                        }
                    }
                }
            }
        }

        // A DialogFragment whose dialog exists is dismissed. Any other fragment is removed by
        // popping the back stack; with nothing to pop, its host activity is closed.
        val dialog = fragment as? DialogFragment
        // dialog?.dialog is null both for plain fragments and for a DialogFragment whose dialog
        // does not exist, so both take the back-stack path.
        if (dialog?.dialog != null) {
            try {
                dialog.dismiss()
            } catch (throwable: Throwable) {
                // Dismiss failures are ignored
            }
        } else if (fragment.fragmentManager?.popBackStackImmediate() != true) {
            // Reached when there is no fragment manager or nothing could be popped.
            fragment.activity?.finish()
        }
        return false
    }

    /**
     * Base hook that builds no dialog.
     */
    protected open fun createDialog(
        purchaseCallback: (contentTag: String?, product: ProductOffer?) -> Unit
    ): Dialog? {
        return null
    }

    /**
     * Returning null, as the base does, means no promo is shown and canPurchase goes on to close
     * the page.
     */
    protected open fun createPromoDialog(
        purchaseCallback: (contentTag: String?, product: ProductOffer?) -> Unit,
        queryCallback: (Sku?) -> ProductOffer?
    ): Dialog? {
        return null
    }

    /**
     * show_times is today's open counter, which initFromArguments has already advanced for this
     * opening. Needs pageInfo, so it cannot be used before onCreate.
     */
    fun AttributesBuilder.appendCommonParams() {
        put(pageInfo.style, "style")
        put(PayManager.paymentConfig.getInt("cm_sbcid_dfkeke", 0).toString(), "show_times")
        put("1", "version")
        put(referrer, "referrer")
        put(nightMode, "night_mode")
    }

    /** The entry the page was opened from, handed on to the next screen. */
    @JvmField
    protected var extra: String = ""

    /**
     * Inline with a crossinline block, so the builder lambda can be passed on into Logger2's own
     * lambda.
     */
    private inline fun logAttributes(crossinline block: AttributesBuilder.() -> Unit) {
        AttributesBuilder.Logger2.logAttributes { it.block() }
    }

    /**
     * extra is copied after initFromArguments, so it holds the referrer read from the arguments.
     */
    open fun onCreate(savedInstanceState: Bundle?) {
        initFromArguments(savedInstanceState)
        extra = referrer
    }

    /** Binds the page's pay view and loads its products. */
    open fun onViewCreated(view: View) {
        // Throws ClassCastException if the fragment's root view is not a BasePayView.
        payView = view as BasePayView
        payView.bind(viewModel, pageInfo, this)
        // Passes a copy, so later changes to pageInfo.skus do not affect this load.
        scope.launch { startLoading(ArrayList(pageInfo.skus)) }
    }

    /**
     * After a purchase: true when this proxy opened the next screen itself. The base proxy opens
     * none.
     */
    open fun launchNextScreen(): Boolean = false

    /** 1 for a dark page, 0 for a light one. */
    open fun getThemeMode(): Int = 0

    protected open fun initFromArguments(savedInstanceState: Bundle?) {
        val context = fragment.requireContext().applicationContext
        // Assumes the application context is an Application instance; the factory creates a new
        // PayViewModel each time and does not use a ViewModelStore.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(context as Application)

        viewModel = factory.create(PayViewModel::class.java)

        // The callback is tied to the fragment's lifecycle and is always enabled, so every back
        // press goes through canPurchase while the fragment is at least started.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                canPurchase()
            }

        })
        val arguments = fragment.arguments
        // From API 33 the typed getParcelable overload is used, and the deprecated one below that.
        pageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ikppi_dkkfdf", PayPageInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<PayPageInfo>(
                "ikppi_dkkfdf"
            )
        }
            ?: if (AppContextHolder.isDebuggable()) {
                // A debuggable build fails fast without page info; a release build falls back to
                // PayPageInfo(0).
                throw RuntimeException("Must be specified page info")
            } else {
                PayPageInfo(0)
            }

        referrer = arguments?.getString("Ie_fgdfgdsjkf").orEmpty()
        // Missing arguments or a missing key keep the current value, false.
        isFromOutside = arguments?.getBoolean("isfo_dkekfkd", isFromOutside) ?: isFromOutside

        // Daily show counters: reset on a new day, otherwise incremented
        val time = System.currentTimeMillis()
        // Counts only openings from outside. Example: last stamp today and count 2 gives 3; last
        // stamp yesterday resets the count to 1. The stamp becomes now either way.
        if (isFromOutside) {
            if (DateFormatter.isSameDay(time, PayManager.paymentConfig.getLong("cm_ssblt_dkekfkd", 0))) {
                val count = PayManager.paymentConfig.getInt("cm_ssbcid_dfkekfke", 0)
                PayManager.paymentConfig.putInt("cm_ssbcid_dfkekfke", count + 1)
            } else {
                PayManager.paymentConfig.putInt("cm_ssbcid_dfkekfke", 1)
            }
            PayManager.paymentConfig.putLong("cm_ssblt_dkekfkd", time)
        }
        // Counts every opening the same way; this is the counter reported as show_times.
        if (DateFormatter.isSameDay(time, PayManager.paymentConfig.getLong("cm_sblt_dkekd", 0))) {
            val count = PayManager.paymentConfig.getInt("cm_sbcid_dfkeke", 0)
            PayManager.paymentConfig.putInt("cm_sbcid_dfkeke", count + 1)
        } else {
            PayManager.paymentConfig.putInt("cm_sbcid_dfkeke", 1)
        }
        PayManager.paymentConfig.putLong("cm_sblt_dkekd", time)
    }

    /**
     * errorCount is 0 on the first pass. SKUs without a matching offer are retried once with
     * errorCount 1, and no pass after that shows errors or retries. Example: items A, B and C with
     * offers for A and C update A and C, call showError([B]) with errorRetryTimes 1, then query B
     * alone.
     */
    fun queryProducts(errorCount: Int, items: ArrayList<Sku>) {
        val startTime = System.currentTimeMillis()
        logAttributes {
            appendCommonParams()
            put(errorCount, "error_count")
        }
        if (items.isEmpty()) {
            logAttributes {
                appendCommonParams()
                put(errorCount, "error_count")
                put(System.currentTimeMillis() - startTime, "duration")
            }
        } else {

            // The liveData block runs when the fragment's lifecycle is active, and results are
            // delivered only while it is started. A failed result is logged but gives no update
            // and no retry.
            liveData { emit(viewModel.queryProduct(ArrayList(items.map { it.productId }))) }.observe(fragment, Observer { result ->
                logAttributes {
                    appendCommonParams()
                    put(errorCount, "error_count")
                    put(System.currentTimeMillis() - startTime, "duration")
                }
                result.getOrNull()?.let {
                    val unfoundSkus = arrayListOf<Sku>()
                    for (sku in items) {
                        // Looks up the offer by the Sku key first, then by a matching productId.
                        val offer = it[sku] ?: it.values.find { offer -> offer.productId == sku.productId }
                        if (offer != null) {
                            payView.updateProduct(sku, offer)
                        } else {
                            unfoundSkus.add(sku)
                        }
                    }
                    if (errorCount < 1) {
                        payView.errorRetryTimes = errorCount + 1
                        // On the first pass showError is also called when the list is empty.
                        payView.showError(unfoundSkus)
                        if (unfoundSkus.isNotEmpty()) {
                            queryProducts(errorCount + 1, unfoundSkus)
                        }
                    }
                }
            })
        }
    }

    /**
     * Sizes a BottomSheetDialog from arguments: fullScreen defaults to true and hideable defaults
     * to false.
     */
    open fun adjustBottomSheet(view: View) {
        val arguments = fragment.arguments
        val fullScreen: Boolean = arguments?.getBoolean("ikfc_dkef", true) ?: true
        val hideAble: Boolean = arguments?.getBoolean("ikadtc_dkfe",
            false
        ) ?: false

        if (fragment !is DialogFragment) {
            return
        }
        // Nothing is done until the DialogFragment has created its dialog, or when that dialog is
        // not a BottomSheetDialog.
        val dialog = (fragment as DialogFragment).dialog as? BottomSheetDialog ?: return

        // Full screen height: window bounds on API 30 and later, real display metrics before that;
        // 0 when there is no window.
        val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog.window?.windowManager?.currentWindowMetrics?.bounds?.height()
        } else {
            val metrics = DisplayMetrics()

            @Suppress("DEPRECATION")
            dialog.window?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
            metrics.heightPixels
        } ?: 0

        val shadowView = dialog.findViewById<View>(R.id.design_bottom_sheet)
        val bottomSheetView = dialog.findViewById<View>(R.id.coordinator)
        val coordinatorLayoutView = dialog.findViewById<View>(R.id.container)
        if (fullScreen) {
            // With a height of 0 the sheet keeps its size, and only the state and hideable
            // settings below are applied.
            if (height != 0) {
                shadowView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Setting the peek height to the screen height makes even the collapsed state
                // cover the screen.
                dialog.behavior.peekHeight = height
            }
        }

        // The sheet always opens expanded, whether or not fullScreen is set.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isHideable = hideAble
    }
}
