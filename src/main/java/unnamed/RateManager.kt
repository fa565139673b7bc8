/*
 * Decides whether and how to ask the user to rate the app, and sends feedback events tagged with
 * user source and country. Loading RateManager stores the app name on FeedbackHelper, so the
 * application context must already be set. RateDialogController.showIfNeeded runs a chain of
 * checks: config switches, a stored flag, an active connection, a short version differing from the
 * stored one, and usage limits. If all pass, it either starts the Play in-app review flow or shows
 * RateConfirmDialog, depending on config.globalInRange.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

import pdf.document.scanner.pro.R

object RateManager : RateDialogHelper() {

    const val REQUEST_SOURCE_ID = 1

    const val SHOW_DIALOG_ID = 2

    init {
        val appName = AppContextHolder.appContext!!.getString(R.string.app_name2)
        FeedbackHelper.appName = appName
        FeedbackHelper.supportEmail = "support@company.example"
    }

    class RateDialogController {

        /**
         * When true, the first-day and rate-count checks are replaced by a limit of two forced
         * prompts, counted in preferences.
         */
        var forced = false

        init {
            AppContextHolder.initAppContext()
        }

        fun showIfNeeded(activity: Activity) {
            // 0 leaves everything as it is
            var flag = 0
            val config = RateTracker.getRateConfig()

            if (config.aspectRatio && RemoteConfig2.Loader.load().guideSwitch) {
                // If this stored boolean is true the prompt is skipped; it reads as false when
                // absent.
                val rdgabr = SharedPrefsManager.get("PrefCommon").getBoolean("sp_key_rdgabr_dkfks", false)
                if (!rdgabr) {
                    val context = AppContextHolder.appContext!!
                    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val net = cm.activeNetworkInfo
                    // activeNetworkInfo is null without a network, and then no prompt is shown.
                    if (net != null && net.isConnected) {
                        val `package` = activity.packageName
                        val shortVerName = RateTracker.getShortVersion(AppContextHolder.appContext!!, `package`)
                        val userVision = SharedPrefsManager.get("PrefCommon").getString("sp_key_rdcvn", "")
                        if (!TextUtils.equals(shortVerName, userVision)) {
                            val currentTime = System.currentTimeMillis()
                            if (forced) {
                                val settingsDiff = PrefsHelper.getPreferences().getInt("kufc_iasdwij", 0)
                                // A stored count of 0 or 1 lets the prompt through and writes 1 or
                                // 2; from 2 on, the method returns without showing anything.
                                if (settingsDiff >= 2) {
                                    return
                                } else {
                                    PrefsHelper.getPreferences().putInt("kufc_iasdwij", settingsDiff + 1)
                                }
                            } else {
                                val firstLaunchTime = TimeUtils.firstLaunchTime
                                // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. A zero
                                // first-launch time counts as inside that day, and while inside it
                                // the prompt waits until getPromptCount() reaches 2.
                                if ((firstLaunchTime == 0L || currentTime - firstLaunchTime < 24 * 60 * 60 * 1000)
                                        && PrefsHelper.getPromptCount() < 2) {
                                    return
                                }
                                if (RateTracker.getRateCount() >= 2) {
                                    return
                                }
                            }
                            if (config.globalInRange) {
                                flag = SHOW_DIALOG_ID
                            } else {
                                flag = REQUEST_SOURCE_ID
                            }
                        }
                    }
                }
            }

            // flag is still 0 if any check above failed, and then neither branch runs.
            when (flag) {
                SHOW_DIALOG_ID -> {
                    val reviewManager = ReviewManagerFactory.create(activity)
                    val launchReview: (ReviewInfo) -> Unit = { reviewInfo ->
                        reviewManager.launchReviewFlow(activity, reviewInfo)
                    }
                    val task: Task<ReviewInfo> = reviewManager.requestReviewFlow()
                    // Only the complete listener acts, launching the review flow with the
                    // request's ReviewInfo when the request succeeded.
                    task.addOnSuccessListener { }
                            .addOnFailureListener { }
                            .addOnCompleteListener { request ->
                                if (request.isSuccessful) {
                                    launchReview(request.result)
                                }
                            }
                }
                REQUEST_SOURCE_ID -> {
                    AppContextHolder.initAppContext()
                    val listener = RateDialogListener(this@RateDialogController, activity)
                    val dialog = RateConfirmDialog(activity)
                    dialog.flags = 512
                    // Both buttons go through one RateDialogListener. OK passes the rate style
                    // with true, and cancel passes the dialog's status with false.
                    dialog.okListener = { dialog1, which -> listener.onClick(RateConfirmDialog.OK_BUTTON_STYLE_RATE, true) }
                    dialog.cancelListener = { dialog1, status -> listener.onClick(status, false) }
                    dialog.setOnShowListener(RateDialogShowListener(listener))
                    dialog.setOnDismissListener(DialogDismissListener())
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            }
        }
    }

    /**
     * extras are copied and two key-value pairs are appended, with unknown used when source or
     * country is null. The whole list is then logged under source.
     */
    fun sendFeedbackEmail(source: String?, vararg extras: String?) {
        val eventExtras = extras.toMutableList()
        eventExtras.add("buyusersource")
        eventExtras.add(UserSourceManager.source ?: "unknown")
        eventExtras.add("country")
        eventExtras.add(CountryDetector.detectCountry() ?: "unknown")
        AnalyticsLogger.logEvent(source, *eventExtras.toTypedArray())
    }
}
