/*
 * Runs a purchase screen as a fragment. It reads launch options from its arguments and creates a
 * PurchaseController, which loads products and reports back through PurchaseViewCallback.
 * selectAndShowProduct then picks a product by subscription length and either shows the premium
 * view or inflates a billing layout into the VIP container. Close and back paths may first show a
 * retain dialog at most once per day, then open the configured target activity and leave the page.
 * The attached billing layout is notified from onStart, onStop and onDestroyView.
 */
package unnamed

import com.obmeren.pdf.ui.BaseFragment
import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.obmeren.pdf.function.billing.Billing
import com.obmeren.pdf.function.billing.BillingBaseLayout
import com.obmeren.pdf.function.billing.BillingHolder
import com.obmeren.pdf.function.billing.TryAgainCancelCallback
import com.obmeren.pdf.function.billing.TryAgainDismissCallback
import com.obmeren.pdf.function.billing.TryAgainRetryCallback
import com.obmeren.pdf.ui.BillingActivity
import com.obmeren.pdf.ui.widget.LoadingView

import pdf.document.scanner.pro.R

class BillingFragment : BaseFragment(), PurchaseViewCallback {
    private var loadingView: LoadingView? = null
    lateinit var billPresenter: PurchaseController
    private var premiumView: ViewGroup? = null
    private lateinit var vipContainer: RelativeLayout
    /**
     * Default purchase layout, replaced from arguments; showVipLayout casts its inflated root to
     * BillingBaseLayout, so any layout given here must have such a root.
     */
    private var layoutResourceId: Int = R.layout.layout_style_billing_3
    /**
     * Set in onDestroy; once true, selectAndShowProduct returns at once, so product callbacks
     * arriving later do not rebuild views.
     */
    private var isProcessing: Boolean = false
    /**
     * Activity class opened by openTargetAndClose; when null the page is only left, with nothing
     * opened.
     */
    private var constructorAddress: Class<out Activity>? = null
    private var useSplash: Boolean = false
    /**
     * A value of 2 turns off the retain dialog in showRetainDialogIfNeeded.
     */
    private var billType: Int = 1
    /**
     * Layout currently inside vipContainer; replaced on each showVipLayout(true) and cleared in
     * onDestroyView, so the lifecycle forwards below do nothing when it is null.
     */
    @JvmField
    var billingLayout: BillingBaseLayout? = null
    private var billingStyleId: Int = 0
    /**
     * 101 selects BillingHolder.payPageConfig instead of Billing.payPage for the button count; the
     * value is also passed to the controller and to each billing layout.
     */
    private var billingConfigId: Int = 10
    private var buttonNumber: Int = 0
    private var entrance: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Checks the required children by hand, in the same way generated view binding does:
        // loading_view with anim_view inside it, then rl_vip_container, then viewstub_premium.
        val view = inflater.inflate(R.layout.activity_billing, container, false)

        // Advanced after each check passes, so the final exception names the first view that was
        // not found.
        var missingId = R.id.loading_view
        val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.loading_view)
        if (loadingView != null) {
            if (ViewBindings.findChildViewById<LottieAnimationView>(loadingView, R.id.anim_view) == null) {
                throw NullPointerException("Missing required view with ID: ".plus(
                    loadingView.resources.getResourceName(R.id.anim_view)
                ))
            }
            missingId = R.id.rl_vip_container
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_vip_container) != null) {
                missingId = R.id.viewstub_premium
                if (ViewBindings.findChildViewById<ViewStub>(view, R.id.viewstub_premium) != null) {
                    // The layout root must be a RelativeLayout, or this cast throws.
                    return view as RelativeLayout
                }
            }
        }

        throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(missingId)
        ))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Blocks selectAndShowProduct for the rest of this instance's life.
        this.isProcessing = true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Hides the loading view before the view goes away.
        this.loadingView?.hide()
        // The old layout is notified before the reference is dropped; after this the onStart and
        // onStop forwards skip it.
        this.billingLayout?.onBillingResumed()
        this.billingLayout = null
    }

    override fun onStart() {
        super.onStart()
        // Forwards the lifecycle event to the current billing layout, if one has been inflated.
        this.billingLayout?.onBillingDataLoaded()
    }

    override fun onStop() {
        super.onStop()


        this.billingLayout?.onPurchaseStateChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Play services availability check; the error text is fetched but not used
        this.requireActivity()
        val apiAvailability = GoogleApiAvailability.getInstance()
        val availability = apiAvailability.isGooglePlayServicesAvailable(AppContextHolder.appContext!!)
        if (availability != ConnectionResult.SUCCESS) {
            apiAvailability.getErrorString(availability)
        }

        // Taken from the arguments; it decides whether the premium view or product selection comes
        // first.
        var showPremium = false
        // Each key falls back to the field's current value when it is absent, except
        // billingStyleId, which falls back to 0.
        this.arguments?.let { bundle ->
            this.entrance = bundle.getString("Ie_fgdfgdsjkf")
                ?: ""

            // The safe cast gives null for a missing or non-Class value, leaving
            // openTargetAndClose with nothing to start.
            this.constructorAddress =
                bundle.getSerializable("IRAC_WEFDKKSDF") as? Class<out Activity>

            this.useSplash = bundle.getBoolean(
                "false_kmsdlkj",
                this.useSplash
            )

            this.layoutResourceId = bundle.getInt(
                "iblri_fkdfke",
                this.layoutResourceId
            )

            this.billingStyleId = bundle.getInt(
                "ibs_fdkfdkf",
                0
            )

            this.billType = bundle.getInt(
                "ist_fdkfekf",
                this.billType
            )

            this.billingConfigId = bundle.getInt(
                "isbi_qwesqw",
                this.billingConfigId
            )

            showPremium = bundle.getBoolean(
                "ispvn_fjdkfdk",
                false
            )
        }

        // The default style of the chosen pay page config is used as the button count, kept both
        // here and on BillingManager for the show events.
        val count = (if (billingConfigId == 101) BillingHolder.payPageConfig else Billing.payPage).defaultStyle
        BillingManager.buttonNumber = count
        this.buttonNumber = count

        this.loadingView = this.view?.findViewById<View>(R.id.loading_view) as LoadingView?

        this.vipContainer =
            this.view?.findViewById<View>(R.id.rl_vip_container)!! as RelativeLayout

        // The controller must exist before any showVipLayout call, since each new layout receives
        // it; load(this) makes this fragment the receiver of onProductsLoaded and
        // onPurchaseChanged.
        this.billPresenter = PurchaseController(
            this.requireActivity(),
            entrance,
            billingStyleId,
            billingConfigId
        )

        this.billPresenter.load(this)

        // Passing true marks this as the first display, so showVipLayout logs its show events only
        // from this call.
        if (showPremium) {
            this.setPremiumViewVisible(true)
        } else {
            this.selectAndShowProduct(true)
        }


    }

    /**
     * Only a change to premium is acted on; false leaves the screen as it is.
     */
    override fun onPurchaseChanged(isPremium: Boolean) {
        if (isPremium) {
            showPremiumScreen()
        }
    }

    /**
     * Logs the back event and offers the retain dialog; when no dialog is shown, a hosting
     * BillingActivity is finished, otherwise the fragment is popped.
     */
    override fun popBackStack() {
        AnalyticsLogger.logEvent(
            "inapp_billing_ui",
            "close_back",
            "$billingStyleId-false",
            "ageBannerStyle",
            PrefsHelper.getSubscriptBannerStyle().toString()
        )
        if (showRetainDialogIfNeeded()) {
            return
        }
        if (activity is BillingActivity) {
            activity?.finish()
        } else {
            super.popBackStack()
        }
    }

    /**
     * Returns true only when the dialog was shown, and callers then stop closing. It skips the
     * dialog for billType 2, if any purchase exists, if the selected product's persuadePage is not
     * true, or if the stored time falls on the same day as now.
     */
    fun showRetainDialogIfNeeded(): Boolean {
        if (this.billType == 2) {
            return false
        }
        if (Billing.hasAnyPurchase(Billing)) {
            return false
        }
        val showRetainDialog =
            Billing.payPage.selectedProduct?.persuadePage == true
        if (!showRetainDialog) {
            return false
        }
        val currentTime: Long = System.currentTimeMillis()
        val prevRetainDisplayTime =
            PrefsHelper.getPreferences().getLong("cm_f_g_p_s_zzxwdas", 0L)
        if (DateFormatter.isSameDay(prevRetainDisplayTime, currentTime)) {
            return false
        }
        // Stored before showing, so a dismissed dialog still counts for today.
        PrefsHelper.getPreferences().putLong("cm_f_g_p_s_zzxwdas", currentTime)
        val retainDialog = RetainDialog(requireContext(), false, false, false)
        retainDialog.listener = BillingLayoutCallback(this)
        AnalyticsLogger.logEvent(
            "private_alumb",
            entrance,
            "retain_show"
        )
        retainDialog.show()
        return true
    }

    /**
     * Logs the close event, and leaves through openTargetAndClose unless the retain dialog took
     * over.
     */
    override fun onCloseClicked() {
        AnalyticsLogger.logEvent(
            "inapp_billing_ui",
            "close",
            "$billingStyleId-false",
            "ageBannerStyle",
            PrefsHelper.getSubscriptBannerStyle().toString()
        )

        if (showRetainDialogIfNeeded()) {
            return
        }
        openTargetAndClose()
    }

    fun openTargetAndClose() {
        val clz = constructorAddress
        if (clz != null) {
            val intent = Intent(requireActivity(), clz)
            // Passes the entrance on under the same key this fragment reads it from.
            intent.putExtra("Ie_fgdfgdsjkf", entrance)
            startActivity(intent)
        }
        // Goes through popBackStack, so the close analytics event and the retain-dialog check
        // run again here.
        popBackStack()
    }

    /**
     * With isShow true it rebuilds the layout: clears the container, notifies the old layout, and
     * inflates a new one from the application context with no parent, then adds it filling the
     * container. isFromFrag only decides whether show events are logged.
     */
    fun showVipLayout(isShow: Boolean, isFromFrag: Boolean) {
        if (isShow) {
            vipContainer.removeAllViews()
            billingLayout?.onBillingResumed()

            billingLayout = (LayoutInflater.from(AppContextHolder.appContext!!).inflate(
                layoutResourceId,
                null
            ) as BillingBaseLayout).apply {
                (parent as? ViewGroup)?.removeView(this)
                vipContainer.addView(
                    this,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The presenter is attached at once, but the config id is applied only just before
                // the first draw.
                setBillingPresenter(this@BillingFragment.billPresenter)

                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

                    override fun onPreDraw(): Boolean {
                        // The listener removes itself so the config is applied once; returning
                        // false skips that frame, so the first frame drawn already has the config
                        // applied.
                        this@apply.viewTreeObserver.removeOnPreDrawListener(this)
                        this@apply.setBillingConfigId(billingConfigId)
                        return false
                    }

                })
            }

            vipContainer.visibility = View.VISIBLE

            if (isFromFrag) {
                AnalyticsLogger.logEvent(
                    "inapp_billing_ui",
                    "activity",
                    "$billingStyleId-false",
                    "ageBannerStyle",
                    PrefsHelper.getSubscriptBannerStyle().toString(),
                    "entrance",
                    entrance
                )

                // The splash show event is logged only when the argument flag is set;
                // billing_show_vip is logged on every first display.
                if (this.arguments?.getBoolean("isfo_dkekfkd", false) == true) {

                    Billing.logEvent(
                        "billing_splash_show",
                        "enter",
                        entrance,
                        "style",
                        billingStyleId.toString(),
                        "button_number",
                        buttonNumber.toString()
                    )
                }

                Billing.logEvent(
                    "billing_show_vip",
                    "entrance",
                    entrance,
                    "style",
                    billingStyleId.toString(),
                    "button_number",
                    buttonNumber.toString()
                )
            }
        } else {
            // Hiding only changes visibility; the layout stays attached and keeps receiving
            // lifecycle calls.
            vipContainer.visibility = View.GONE
        }
    }

    /**
     * A non-empty list reruns product selection with isJustNow false, so no show events are logged
     * again; a null or empty list opens a no-network dialog.
     */
    override fun onProductsLoaded(product: List<SubscriptionInfo>?) {
        this.loadingView?.hide()

        if (!product.isNullOrEmpty()) {
            this.selectAndShowProduct(false)
        } else {

            val context = this.requireContext()
            val retryTask = TryAgainRetryCallback(this)
            val clickHandler = TryAgainCancelCallback(this)
            val listener = TryAgainDismissCallback(this)
            val dlg = AlertDialog(context)
            // If show throws, the method returns before any button or listener is set.
            try {
                dlg.show()
            } catch (_: Exception) {
                return
            }
            // Content is replaced only after show; with no window the buttons stay unset and only
            // the cancel listener is added.
            val window = dlg.window
            if (window != null) {
                window.setContentView(R.layout.dialog_billing_no_network)
                window.setBackgroundDrawableResource(R.color.transparent)
                val title = window.findViewById<View>(R.id.title) as TextView
                val detail = window.findViewById<View>(R.id.detail) as TextView
                val later = window.findViewById<View>(R.id.btn_cancel) as TextView
                // The close button may be absent from the layout; the other views are cast without
                // a null check and must exist.
                val close: View? = window.findViewById<View>(R.id.btn_close)
                val tryAgain = window.findViewById<View>(R.id.btn_ok) as TextView
                title.setText(R.string.billing_dialog_no_network_error)
                detail.setText(R.string.billing_dialog_no_network_tips)
                close?.setOnClickListener { listener.invoke() }
                later.setText(R.string.billing_dialog_no_network_later)
                later.setOnClickListener { clickHandler.invoke() }
                tryAgain.setText(R.string.billing_dialog_no_network_try_again)
                tryAgain.setOnClickListener { retryTask.invoke() }
                // Back cancels the dialog, which runs the same handler as the later button;
                // touches outside do not close it.
                dlg.setCancelable(true)
                dlg.setCanceledOnTouchOutside(false)
            }
            dlg.setOnCancelListener(DialogInterface.OnCancelListener {
                clickHandler.invoke()
            })
            dlg.setOnDismissListener(DialogInterface.OnDismissListener {

            })
        }
    }

    /**
     * Makes the loading view visible and starts its animation; onProductsLoaded and onDestroyView
     * hide it again.
     */
    override fun showLoading() {
        this.loadingView?.run {
            this.visibility = View.VISIBLE
            this.animView.playAnimation()
        }
    }

    fun showPremiumScreen() {
        // With useSplash set, the premium view is shown in place and the purchase layout hidden.
        if (useSplash) {

            this.setPremiumViewVisible(true)
            this.showVipLayout(false, false)
        } else {
            // The app's tip dialog; its button leaves the page like the page's other exits.
            val dialog = AlertDialog(this.requireContext())
            dialog.primaryCallback = { openTargetAndClose() }
            dialog.show()
        }
    }

    fun setPremiumViewVisible(isShow: Boolean) {
        // A ViewStub can inflate only once, so the inflated view is cached; hiding before the
        // first show does nothing.
        if (isShow && this.premiumView == null) {
            val viewstub = this.view?.findViewById<View>(R.id.viewstub_premium)!!
            val inflated = (viewstub as ViewStub).inflate() as ViewGroup
            this.premiumView = inflated

            // The premium view's close button leaves through openTargetAndClose.
            inflated.findViewById<View>(R.id.iv_close).setOnClickListener { openTargetAndClose() }

        }
        if(isShow){
            this.premiumView?.visibility = View.VISIBLE
        }else{
            this.premiumView?.visibility = View.GONE
        }
    }

    /**
     * The threshold product is the year item, unless the month item is longer, for example year 7
     * days and month 30 days gives -23, so month wins. If either is missing, the year product is
     * looked up in skuRepository instead. The first enabled product at least as long as the
     * threshold is chosen; with year 365 and month 30 that means 365 days or more. A null
     * threshold becomes 0, so any enabled product qualifies.
     */
    fun selectAndShowProduct(isJustNow: Boolean) {
        if (isProcessing) {
            return
        }

        var preferredItem = this.billPresenter.findItem("com.billing.year")
        val monthItem = this.billPresenter.findItem("com.billing.month")
        if (preferredItem != null && monthItem != null) {
            val days = preferredItem.subscriptionPeriod.totalDays - monthItem.subscriptionPeriod.totalDays
            if (days < 0) {
                preferredItem = monthItem
            }
        } else {
            preferredItem = billPresenter.skuRepository.findProduct("com.billing.year")
        }

        val selectedItem = this.billPresenter.filterEnabled()
            ?.filter { currentItem ->
                val currentDays = currentItem.subscriptionPeriod.totalDays

                val threshold = preferredItem?.subscriptionPeriod?.totalDays ?: 0

                currentDays >= threshold
            }
            ?.let {
                // An empty filtered list gives null here, which falls back to the year product.
                it.getOrNull(0)
            }
            ?: this.billPresenter.skuRepository.findProduct("com.billing.year")

        // A valid auto-renewing choice leads to the premium screen; any other choice shows the
        // purchase layout, logging show events only when isJustNow is true.
        if (selectedItem != null && selectedItem.isPurchaseValid() && selectedItem.isAutoRenewing()) {
            this.showPremiumScreen()
        } else {
            this.setPremiumViewVisible(false)
            this.showVipLayout(true, isJustNow)
        }
    }
}
