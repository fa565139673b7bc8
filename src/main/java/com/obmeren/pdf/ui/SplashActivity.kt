/*
 * Splash screen that adjusts the window for display cutouts, updates launch-tracking preferences,
 * may preload a splash ad and posts a delayed NavigateRunnable. On each launch it records the
 * first-open time, a per-day open count and a first-open flag in PrefsHelper preferences.
 * checkBillingAndNavigate reads those values back in a chain of gates: network, master switch,
 * purchase state, user source, cooldown, install age, open count and daily show count. It then
 * either opens MainActivity2 or launches BillingActivity with a pay dialog, and finishes the
 * splash in both cases. The billingStarted flag limits that decision to one run per activity
 * instance.
 */
package com.obmeren.pdf.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.android.absbase.receiver.NetworkStateReceiver
import com.android.billing.compat2.PayDialogFragment
import com.obmeren.pdf.ad.BaseStrategyAd
import com.obmeren.pdf.function.billing.Billing
import com.obmeren.pdf.function.billing.BillingHolder
import pdf.document.scanner.pro.R
import unnamed.AdPlacement
import unnamed.AnalyticsLogger
import unnamed.AppContextHolder
import unnamed.CountryDetector
import unnamed.DateFormatter
import unnamed.DeviceUtils
import unnamed.LinkOpener
import unnamed.MainHandler
import unnamed.NavigateRunnable
import unnamed.NotchHelper
import unnamed.PrefsHelper
import unnamed.ResultPair
import unnamed.UserSourceManager

class SplashActivity : NoBarBaseActivity() {
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * never counts as a double press.
     */
    var lastBackPressTime = 0L
    /**
     * Combined with firstOpenApp to pick the cold flag for the pay bundle and to decide whether
     * the gate outcome is logged.
     */
    var billingPending = false
    /**
     * Set on the first call to checkBillingAndNavigate, so later calls return at once and the
     * splash never launches two destinations.
     */
    var billingStarted = false

    /**
     * Opens the main screen and finishes the splash, so pressing back from main does not return
     * here.
     */
    val openMainRunnable = object : Runnable {
        override fun run() {
            startActivity(Intent(this@SplashActivity, MainActivity2::class.java))
            finish()
        }
    }

    companion object {
        const val ZERO = 0

        /**
         * Adds buyusersource and country pairs to the caller's key/value params, using "unknown"
         * when either is null; e.g. logEvent("x", "a", "b") sends a, b, buyusersource, source,
         * country, country code.
         */
        @JvmStatic
        fun logEvent(event: String, vararg params: String) {
            val jsParam = params.toMutableList()
            jsParam.add("buyusersource")
            jsParam.add(UserSourceManager.source ?: "unknown")
            jsParam.add("country")
            jsParam.add(CountryDetector.getCountry() ?: "unknown")
            AnalyticsLogger.logEvent(event, *jsParam.toTypedArray())
        }
    }

    override fun onBackPressed() {
        // Two presses within 2000 ms run the billing decision instead of exiting;
        // super.onBackPressed is never called, so back never closes the splash directly.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            AnalyticsLogger.logEvent("splash_main", "action", "back2")
            checkBillingAndNavigate()
        } else {
            Toast.makeText(baseContext, R.string.click_again_to_exit, Toast.LENGTH_SHORT).show()
            // Only the toast path records the time, so a press after the window has passed
            // restarts the two-press sequence.
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    /**
     * True only on the launch that first stores the first-open timestamp; onCreate assigns it from
     * preferences.
     */
    var firstOpenApp = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On P and newer the notch helper edits the layout attributes, which are then written back
        // to the window so the change takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.let { window ->
                window.attributes = window.attributes?.also { attrs ->
                    NotchHelper.applyNotch(attrs)
                }
            }
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.P) {
            // Between O and P, cutout support is probed per device brand through reflection on
            // vendor classes; each reflective call catches its exception, so devices without those
            // classes continue with default window settings.
            val window = window
            if (android.os.Build.BRAND.equals("xiaomi", ignoreCase = true)) {
                var miuiNotchEnabled = 0
                try {
                    val clazz = Class.forName("android.os.SystemProperties")
                    val method =
                        clazz.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
                    // Reads a system property through the hidden SystemProperties class; the value
                    // stays 0 when the property is absent or reflection fails.
                    miuiNotchEnabled = method.invoke(null, "ro.miui.notch", 0) as Int
                } catch (e: Throwable) {
                }
                if (miuiNotchEnabled == 1 && window != null) {
                    try {
                        val method = Window::class.java.getMethod(
                            "addExtraFlags",
                            Int::class.javaPrimitiveType
                        )
                        method.invoke(window, 0x00000100 or 0x00000200 or 0x00000400)
                    } catch (e: Exception) {
                    }
                }
            } else if (android.os.Build.BRAND.equals("oppo", ignoreCase = true)) {
                val context = AppContextHolder.appContext!!
                try {
                    context.getPackageManager()
                        .hasSystemFeature("com.oppo.feature.screen.heteromorphism")
                } catch (e: Exception) {
                }
            } else if (android.os.Build.BRAND.equals("vivo", ignoreCase = true)) {
                val context = AppContextHolder.appContext!!
                val hasNotch: Boolean

                val getMethod = try {
                    val FtFeature = context.getClassLoader().loadClass("android.util.FtFeature")
                    val method =
                        FtFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
                    method.invoke(FtFeature, 0x00000020) as Boolean
                } catch (e: Exception) {
                    false
                }
                hasNotch = getMethod
                if (hasNotch) {
                    DeviceUtils.dpToPx(27f)
                }
            } else if (android.os.Build.BRAND.equals("huaWei", ignoreCase = true) ||
                android.os.Build.BRAND.equals("honor", ignoreCase = true)
            ) {
                val context = AppContextHolder.appContext!!
                val hasNotch: Boolean
                val getMethod = try {

                    val HwNotchSizeUtil =
                        context.getClassLoader()
                            .loadClass("com.huawei.android.util.HwNotchSizeUtil")
                    val method = HwNotchSizeUtil.getMethod("hasNotchInScreen")
                    method.invoke(HwNotchSizeUtil) as Boolean
                } catch (e: Exception) {
                    false
                }
                hasNotch = getMethod
                if (hasNotch && window != null) {
                    try {
                        val LayoutParamsExClass =
                            Class.forName("com.huawei.android.view.LayoutParamsEx")
                        val constructor = LayoutParamsExClass.getConstructor(
                            android.view.WindowManager.LayoutParams::class.java
                        )
                        val layoutParamsExObj = constructor.newInstance(window.getAttributes())
                        val method = LayoutParamsExClass.getMethod(
                            "addHwFlags",
                            Int::class.javaPrimitiveType
                        )
                        method.invoke(layoutParamsExObj, 0x00010000)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // On O and newer the status and navigation bars are made translucent, so the splash layout
        // draws behind them.
        window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        }
        setContentView(R.layout.activity_splash)

        var oneWeekDelay = 0L
        val now = System.currentTimeMillis()
        // A value of 0 means no first-open time has been stored yet, which marks this as the first
        // launch.
        val firstOpenAppTime = PrefsHelper.getPreferences().getLong("kfoat_dkfkdkdf", 0)

        if (firstOpenAppTime == 0L) {
            PrefsHelper.getPreferences().putLong("kfoat_dkfkdkdf", now)
        } else {
            // From the second launch on, the first-open flag is cleared before it is read below,
            // so firstOpenApp becomes false.
            PrefsHelper.getPreferences().putBoolean("cm_loat_dkekf", false)
        }

        val openDate = PrefsHelper.getPreferences().getLong("kfoatid_dkfalsldf", 0)
        // On the first launch of a new day the daily counter restarts at 1 and three per-day
        // counters are zeroed; otherwise the stored count is incremented.
        if (!DateFormatter.isSameDay(openDate, now)) {
            PrefsHelper.getPreferences().putLong("kfoatid_dkfalsldf", now)
            PrefsHelper.getPreferences().putInt("koacid_dkfkks", 1)

            PrefsHelper.getPreferences().putInt("kufc_iasdwij", 0)
            PrefsHelper.getPreferences().putInt("kufc_ocr_sqwej", 0)
            PrefsHelper.getPreferences().putInt("kufc_pdf_qwesda", 0)
        } else {
            val openCount = PrefsHelper.getOpenCount()
            // For example, if getOpenCount returns 2, the value 3 is stored.
            PrefsHelper.getPreferences().putInt("koacid_dkfkks", openCount + 1)
        }

        // Defaults to true because this flag is never written on the first launch.
        this.firstOpenApp = PrefsHelper.getPreferences().getBoolean("cm_loat_dkekf", true)
        // The splash ad is preloaded only on later launches; the placement is created once and
        // kept in AdPlacement.instance for reuse.
        if (!firstOpenApp) {
            var placement = AdPlacement.instance
            if (placement == null) {
                placement = AdPlacement(15, "splashad", "adsplash", "ad15")
                AdPlacement.instance = placement
            }
            BaseStrategyAd.loadAd(placement)
        }

        // 延迟
        var delayMs = if (PrefsHelper.getOpenCount() == 1) {
            // The runnable is posted with a 3000 ms delay when the open count equals 1, and with
            // no delay otherwise.
            oneWeekDelay = 3000
            oneWeekDelay
        } else {
            0L
        }
        val navigateRunnable = NavigateRunnable(this, 14)
        MainHandler.handler.postDelayed(navigateRunnable, delayMs)
        logEvent("splash_main", "action", "firstOpenApp: $firstOpenApp")

        // On the first launch only, checks a fixed list of package names in order and logs just
        // the first one that is installed.
        if (firstOpenApp) {
            logEvent("splash_main_first")
            if (LinkOpener.isPackageInstalled(AppContextHolder.appContext!!, "com.aiscan")) {
                AnalyticsLogger.logEvent(
                    "check_all_company_application", "pkgname", "com.aiscan"
                )
            } else if (LinkOpener.isPackageInstalled(AppContextHolder.appContext!!, "com.kooky")) {
                AnalyticsLogger.logEvent(
                    "check_all_company_application", "pkgname", "com.kooky"
                )
            } else if (LinkOpener.isPackageInstalled(AppContextHolder.appContext!!, "pdf.document.reader")) {
                AnalyticsLogger.logEvent(
                    "check_all_company_application", "pkgname", "pdf.document.reader"
                )
            } else if (LinkOpener.isPackageInstalled(AppContextHolder.appContext!!, "horoscope.pro")) {
                AnalyticsLogger.logEvent(
                    "check_all_company_application", "pkgname", "horoscope.pro"
                )
            }
        }
    }

    fun checkBillingAndNavigate() {
        if (billingStarted) return
        billingStarted = true

        // Computed once at the start, so every gate and the final log use the same source validity
        // and timestamp.
        val userSourceValid = UserSourceManager.isValidType(UserSourceManager.sourceType)
        val nowTime = System.currentTimeMillis()
        val isNetworkAvailable =
            NetworkStateReceiver.instance.networkState == NetworkStateReceiver.NetworkState.STATE_CONNECTED
        // Each check below only runs while all previous ones passed; builder keeps the failure reason
        var (flag, builder) = ResultPair(
            isNetworkAvailable, if (isNetworkAvailable) null else "No network"
        )
        // Switch, cooldown, minimum count and click limit come from the selected product when it
        // is present, otherwise from repository defaults; skip days falls back to 0.
        val currentConfig = BillingHolder.payPageConfig
        currentConfig.let { settings ->
            if (flag) {
                val showFreeTrial = settings.showFreeTrial
                flag = showFreeTrial
                builder = if (showFreeTrial) null else "master switch:false"
            }
            if (flag) {
                // This gate passes only when no purchase exists, so users who have bought anything
                // go straight to main.
                val hasAny = Billing.hasAnyPurchase()
                val hasPurchase = !hasAny
                flag = hasPurchase
                if (hasPurchase) {
                    builder = null
                } else {
                    builder = "already subscribe"
                }
            }
            val selectedProduct = settings.selectedProduct
            val repository = settings.repository
            val type = selectedProduct?.switchValue ?: repository.getDefaultSwitch()
            // Type 1 admits only users with a valid source, type 2 only users without one, and
            // type 3 everyone; any other type fails. For example, type 2 with a valid source fails
            // as "switch:2".
            if (flag) {
                val settingUserSource = type == 1 && userSourceValid
                val noSettingUserSource = type == 2 && !userSourceValid
                val allUserSource = type == 3
                val value = settingUserSource || noSettingUserSource || allUserSource
                flag = value
                if (value) {
                    builder = null
                } else {
                    builder = "switch:" + type
                }
            }

            val cooldownMs = selectedProduct?.intervalMs ?: repository.getDefaultCooldown()
            if (flag) {
                val lastShowTime = PrefsHelper.getPreferences().getLong("cm_ssblt_dkekfkd", 0)
                // Passes once the cooldown has elapsed since the last pay page show; with no show
                // stored the time is 0, so any cooldown shorter than the current epoch time
                // passes.
                val value = lastShowTime + cooldownMs < nowTime
                flag = value
                if (value) {
                    builder = null
                } else {
                    builder = "ssi:" + cooldownMs
                }
            }

            val skipDays = selectedProduct?.waitDelay ?: 0
            if (flag) {
                val openAtTime = PrefsHelper.getPreferences().getLong("kfoat_dkfkdkdf", 0)
                // Negative skip days always block and 0 disables the age check; otherwise the page
                // waits until skipDays - 1 days have passed since first open. For example,
                // skipDays 3 with 1.5 days elapsed blocks (1.5 < 2) and logs "sswd:3 -> 2".
                val neverSkip = skipDays < 0
                val skip = skipDays != 0 && nowTime - openAtTime < (skipDays - 1) * 24L * 60 * 60 * 1000
                val value = !neverSkip && !skip
                flag = value
                if (value) {
                    builder = null
                } else {
                    builder = "sswd:" + skipDays + " -> " + ((nowTime - openAtTime) / (24L * 60 * 60 * 1000) + 1)
                }
            }

            val minCount = selectedProduct?.waitCount ?: repository.getDefaultMinCount()
            if (flag) {
                // Passes once the open count reaches the minimum; a minimum of 2 with a count of 1
                // fails as "sswc:2 -> 1".
                val enoughCount = PrefsHelper.getOpenCount() >= minCount
                flag = enoughCount
                if (enoughCount) {
                    builder = null
                } else {
                    builder = "sswc:".plus(minCount).plus(" -> ")
                        .plus(PrefsHelper.getOpenCount())
                }
            }

            val clickLimit = selectedProduct?.cardId ?: repository.getDefaultMinClickId()
            if (flag) {
                val clickCount = PrefsHelper.getPreferences().getInt("cm_ssbcid_dfkekfke", ZERO)
                // Passes while the stored show count is below the limit; the count is per day
                // because it resets to 1 whenever the last show fell on an earlier day.
                val limitReached = clickCount < clickLimit
                flag = limitReached
                if (limitReached) {
                    builder = null
                } else {
                    builder = "ssmcid:".plus(clickLimit).plus(" -> ").plus(clickCount)
                }
            }

            // The config values are resolved outside the gates, so the log carries all five even
            // when an early gate failed, e.g. "3-0-2-5-86400000".
            val configMsg =
                "$type-$skipDays-$minCount-$clickLimit-$cooldownMs"
            if (flag) {
                AnalyticsLogger.logEvent("splash_billing", "info", "1:" + configMsg + ":" + userSourceValid)
            } else {
                AnalyticsLogger.logEvent(
                    "splash_billing", "info", "0:" + configMsg + ":" + userSourceValid
                        .toString() + "(" + builder + ")"
                )
            }

            // Any failed gate or a disabled switch opens main; the pay page is launched only when
            // every gate passed.
            if (!settings.showFreeTrial || !flag) {
                openMainRunnable.run()
                logEvent("splash_main", "action", "to main")
            } else {
                // The pay page counts as cold on the first launch or when billingPending is set.
                val isCold = firstOpenApp || billingPending
                val payBundle =
                    Billing.buildPayBundle("splash", MainActivity2::class.java, isCold, 101)
                BillingActivity.Launcher.start(
                    this, payBundle, PayDialogFragment::class.java
                )

                val todayTime = System.currentTimeMillis()
                // The previous show time is read before it is overwritten below, so the same-day
                // test compares against the last show rather than this one.
                val ssblt = PrefsHelper.getPreferences().getLong("cm_ssblt_dkekfkd", 0)

                val isToday = DateFormatter.isSameDay(todayTime, ssblt)
                if (isToday) {
                    val mcidVal = PrefsHelper.getPreferences().getInt("cm_ssbcid_dfkekfke", ZERO) + 1
                    PrefsHelper.getPreferences().putInt("cm_ssbcid_dfkekfke", mcidVal)
                } else {
                    PrefsHelper.getPreferences().putInt("cm_ssbcid_dfkekfke", 1)
                }
                // This timestamp feeds the cooldown gate and the same-day count reset on the next
                // run.
                PrefsHelper.getPreferences().putLong("cm_ssblt_dkekfkd", todayTime)

                logEvent("splash_main", "action", "to billing")
                // Finishes the splash; the pay bundle was given MainActivity2 as its destination.
                finish()
            }

            if (firstOpenApp || billingPending) {
                // builder is null when every gate passed, so the logged info is then the string
                // "null".
                logEvent("billing_splash_check", "info", builder.toString())
            }
        }
    }
}
