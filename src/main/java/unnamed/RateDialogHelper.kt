/*
 * Builds an in-app rating flow: a five-star dialog that turns a tap into a score, plus a
 * confirmation dialog whose stars pop in one after another. In VirtualRateDialog a star tap lights
 * the stars up to that one. A delayed task then turns the tap into a 1–5 score and compares it
 * with the threshold from RateTracker.getRateConfig. A score at or above the threshold opens the
 * store page; a lower one is saved to the "PrefCommon" store. Either way RateCallback is told and
 * the dialog held in currentDialog is dismissed, so callers must set currentDialog for anything to
 * close.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.android.absbase.base.R
import java.lang.ref.WeakReference
import java.math.BigInteger

/**
 * Groups the two dialogs, their callback interface and the RateTracker helpers; instances hold no
 * state, and the only shared state is currentDialog.
 */
open class RateDialogHelper {

    companion object {
        @JvmField
        var currentDialog: WeakReference<VirtualRateDialog>? = null
        @JvmField
        val rateUrl = "https://play.google.com/store/apps/details?id=" + AppContextHolder.getAppPackageName()
    }

    /**
     * Stateless helpers for analytics events, version parsing, the daily rate counter and picking
     * the rating config.
     */
    object RateTracker {
        /**
         * Logs "scorev_dlg" with alternating key/value strings. A null score becomes "-1", which
         * is what the "call_gp" event sends.
         */
        fun reportScoreEvent(action: String, score: Int?) {
            val source = UserSourceManager.source ?: "unknown"
            // A "true" or "false" string, sent under the "usertype" key, while "buyuser" carries
            // the source name.
            val buyuser = UserSourceManager.isValidType(UserSourceManager.sourceType).toString()
            // CountryDetector 获取国家码
            val country = CountryDetector.getCountry() ?: "unknown"
            val para = arrayListOf("action", action, "appcountry", country, "usertype", buyuser, "buyuser", source)
            val scoreText = score?.toString() ?: "-1"
            if (TextUtils.equals(action, "star")) {
                para.add("star")
                para.add(scoreText)
                // For action "star" with score 4, this appends "star" → "4" and then "s_4" → the
                // country code. The score is sent both as a value and inside a key.
                para.add("s_$scoreText")
                para.add(country)
            }
            // The list is spread into the vararg, so its even length keeps keys and values paired.
            AnalyticsLogger.log("fun", "scorev_dlg", *para.toTypedArray())
        }

        fun reportRateGuide(action: String) {
            val source = UserSourceManager.source ?: "unknown"
            AnalyticsLogger.log("fun", "rate_guide", "action", action, "buyuser", source)
        }

        fun reportScoreDialog(action: String) {
            val source = UserSourceManager.source ?: "unknown"
            val buyuser = UserSourceManager.isValidType(UserSourceManager.sourceType).toString()
            // CountryDetector 获取国家码
            val country = CountryDetector.getCountry() ?: "unknown"
            AnalyticsLogger.log("fun", "score_dlg", "action", action, "appcountry", country, "usertype", buyuser, "buyuser", source)
        }

        /**
         * Returns major.minor of the installed package's versionName: "3.12.0" gives "3.12", and
         * "7" gives null. A lookup failure is caught and printed, and that also gives null.
         */
        fun getShortVersion(context: Context, packageName: String): String? {
            val packageManager = context.packageManager
            val versionName = try {
                packageManager?.getPackageInfo(packageName, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }?.versionName ?: return null
            var segments = versionName.split("\\.".toRegex())
            // Trailing empty pieces are removed, so "3." splits to ["3", ""], becomes ["3"] and
            // returns null.
            segments = segments.dropLastWhile { it.isEmpty() }
            return if (segments.size >= 2) "${segments[0]}.${segments[1]}" else null
        }

        /**
         * Reads today's rating count. If the timestamp under "sp_key_rdlst" is not from today, the
         * count is reset to 0 and 0 is returned; an unset timestamp reads as 0 and takes that
         * path. The timestamp is never updated here.
         */
        fun getRateCount(): Int {
            val pref = SharedPrefsManager.castSp("PrefCommon")
            val day = DateFormatter.isSameDay(pref.getLong("sp_key_rdlst", 0), System.currentTimeMillis())
            if (day) {
                return pref.getInt("sp_key_rdst", 0)
            }
            pref.edit().putInt("sp_key_rdst", 0).apply()
            return 0
        }

        fun getRateConfig(): RateSettings.Config {
            val settings =
                SourceReporter.INSTANCE.getStrategy(4, RateSettings::class.java)
            val rules = settings?.rules
            val config = if (rules != null) {
                if (rules.size > 1) {
                    val prefs = SharedPrefsManager.defaultStore()
                    // Tag stored by an earlier call; it pins this device to one rule across
                    // launches.
                    val abTag = prefs.getString("strategy_ab_tag_4", null)
                    val builder = StringBuilder()
                    var matched: RuleStrategy.RuleConfig? = null
                    var idx = 0
                    for (rule in rules) {
                        // Appends "index:abVersion," for each rule visited. On a match the loop
                        // stops early, but the builder is then unused.
                        builder.append("$idx:${rule.abVersion},")
                        // An empty or missing stored tag never matches. The first rule whose tag
                        // equals it wins.
                        if (!abTag.isNullOrEmpty() && abTag == rule.tag) {
                            matched = rule
                            break
                        }
                        idx++
                    }
                    if (matched == null) {
                        // Runs only when no stored tag matched, so the loop ran to the end and the
                        // builder holds every entry, e.g. "0:a,1:b,". The index comes from the hex
                        // digest taken modulo the rule count. If there is no digest it falls back
                        // to 0. The chosen rule's tag is then
                        // persisted, so later calls match it in the loop instead of re-deriving
                        // it.
                        val hash = MarkupTool.Hasher.md5(builder.trim().toString()).hex()
                        // With 3 rules, a digest whose value is 3k+2 picks rules[2]. The modulo
                        // keeps the index below rules.size, so getOrNull only sees an in-range
                        // index.
                        val abIndex = hash?.let { BigInteger(it, 16).mod(BigInteger.valueOf(rules.size.toLong())).toInt() } ?: 0
                        matched = rules.getOrNull(abIndex)
                        if (matched != null) {
                            val tag = matched.tag
                            val store = SharedPrefsManager.defaultStore()
                            store.putString("strategy_ab_tag_4", tag)
                            // commit writes synchronously, so the tag is on disk before the config
                            // is returned.
                            store.commit()
                        }
                    }
                    matched
                } else {
                    // A single rule is used as is and no tag is stored. An empty list yields null
                    // and the default below.
                    rules.getOrNull(0)
                }
            } else {
                null
            } as RateSettings.Config?
            if (config != null) {
                return config
            }
            // Default config: enabled is always true. inTargetRegion is true only for a user whose
            // source type is valid and whose country is IN or ID, ignoring case. Only then is
            // threshold set to 4; otherwise it keeps Config's own default.
            return RateSettings.Config().apply {
                var inTargetRegion = false
                val userType = UserSourceManager.isValidType(UserSourceManager.sourceType)
                if (userType) {
                    val types = arrayOf("IN", "ID")
                    val detectCountry = CountryDetector.getCountry()
                    if (detectCountry != null) {
                        for (region in types) {
                            if (region.equals(detectCountry, ignoreCase = true)) {
                                inTargetRegion = true
                                break
                            }
                        }
                    }
                    if (inTargetRegion) {
                        inTargetRegion = true
                    }
                }
                enabled = true
                this.inTargetRegion = inTargetRegion
                if (inTargetRegion) {
                    this.threshold = 4
                }
            }
        }

        fun getResString(resId: Int): String {
            // Needs AppContextHolder.appContext to be set, or the !! throws.
            return AppContextHolder.appContext!!.resources.getString(resId) ?: ""
        }

    }

    /**
     * Star-picking dialog. packageName is used for the short version and the store link, and
     * callback may be null.
     */
    class VirtualRateDialog(val mContext: Context, val packageName: String, val callback: RateCallback?) : BaseDialog(mContext), View.OnClickListener {

        var starOne: ImageView? = null
        var starTwo: ImageView? = null
        var starThree: ImageView? = null
        var starFour: ImageView? = null
        var starFive: ImageView? = null
        var rateText: TextView? = null
        /**
         * Index 0–4 holds the label for star 1–5, so the order of the resource strings below must
         * match the stars.
         */
        var starTexts: Array<String>? = null
        override fun onCreate(context: Context) {
            setContentView(R.layout.sc_dialog_virtual_rate)
            val window = this.window
            var lp: WindowManager.LayoutParams? = null
            lp = window?.attributes
            if (null != lp) {
                // 90% of the screen width, so a 1080 px screen gives 972 px.
                lp.width = (DeviceUtils.getScreenWidth(AppContextHolder.appContext!!) * 0.9).toInt()
            }
            this.window?.attributes = lp
            starTexts = arrayOf(RateTracker.getResString(R.string.rate_start_1),
                    RateTracker.getResString(R.string.rate_start_2), RateTracker.getResString(R.string.rate_start_3),
                    RateTracker.getResString(R.string.rate_start_4), RateTracker.getResString(R.string.rate_start_5))
            var mBanner = findViewById<ImageView>(R.id.rate_banner);
            starOne = findViewById(R.id.iv_star_1);
            starOne?.setOnClickListener(this)
            starTwo = findViewById(R.id.iv_star_2);
            starTwo?.setOnClickListener(this)
            starThree = findViewById(R.id.iv_star_3);
            starThree?.setOnClickListener(this)
            starFour = findViewById(R.id.iv_star_4);
            starFour?.setOnClickListener(this)
            starFive = findViewById(R.id.iv_star_5);
            starFive?.setOnClickListener(this)
            rateText = findViewById(R.id.tv_rate);
            setOnShowListener(DialogShowListener(this))
            // As on show, nothing is done on dismiss.
            setOnDismissListener { }
        }

        /**
         * Each branch selects the tapped star and every star before it, and records the tapped
         * star's 0-based index.
         */
        override fun onClick(v: View) {
            var iWhichBtn = -1
            when (v.id) {
                R.id.iv_star_1 -> {
                    iWhichBtn = 0;
                    starOne?.isSelected = true
                    starTwo?.isSelected = false
                    starThree?.isSelected = false
                    starFour?.isSelected = false
                    starFive?.isSelected = false
                }
                R.id.iv_star_2 -> {
                    iWhichBtn = 1;
                    starOne?.isSelected = true
                    starTwo?.isSelected = true
                    starThree?.isSelected = false
                    starFour?.isSelected = false
                    starFive?.isSelected = false
                }
                R.id.iv_star_3 -> {
                    iWhichBtn = 2;
                    starOne?.isSelected = true
                    starTwo?.isSelected = true
                    starThree?.isSelected = true
                    starFour?.isSelected = false
                    starFive?.isSelected = false
                }
                R.id.iv_star_4 -> {
                    iWhichBtn = 3;
                    starOne?.isSelected = true
                    starTwo?.isSelected = true
                    starThree?.isSelected = true
                    starFour?.isSelected = true
                    starFive?.isSelected = false
                }
                R.id.iv_star_5 -> {
                    iWhichBtn = 4;
                    starOne?.isSelected = true
                    starTwo?.isSelected = true
                    starThree?.isSelected = true
                    starFour?.isSelected = true
                    starFive?.isSelected = true
                }
            }
            // An unknown view keeps -1 and leaves the label unchanged.
            if (iWhichBtn != -1) {
                rateText?.text = starTexts?.get(iWhichBtn)
            }
            val starWhich = iWhichBtn
            // Sends the scoring work through EventBus as a DelayedTask built with 500L and 1. Its
            // runnable reports, decides, stores and dismisses.
            EventBus.dispatch(DelayedTask(500L, 1, Runnable {
                // The index becomes a score: the third star, index 2, gives 3, and -1 gives 0.
                val whichBtn = starWhich + 1
                RateTracker.reportScoreEvent("star", whichBtn)
                val rateConfig = RateDialogHelper.RateTracker.getRateConfig()
                // With threshold 4, scores 4 and 5 go to the store and scores 0–3 take the else
                // branch.
                if (whichBtn >= rateConfig.threshold) {
                    // 评分达到阈值，引导去GP
                    RateTracker.reportScoreEvent("call_gp", null)
                    val pref = SharedPrefsManager.castSp("PrefCommon")
                    val shortVersion = RateDialogHelper.RateTracker.getShortVersion(mContext, packageName) ?: ""
                    // Saves the current major.minor version under "sp_key_rdcvn", or an empty
                    // string when it can't be read.
                    pref.edit().putString("sp_key_rdcvn", shortVersion).apply()
                    callback?.onGoToStore()
                    LinkOpener.openPlayStoreOrWeb(packageName, rateUrl)
                    Toast.makeText(AppContextHolder.appContext!!, RateTracker.getResString(R.string.rate_toast_go_gp), Toast.LENGTH_SHORT).show()
                } else {
                    val pref = SharedPrefsManager.castSp("PrefCommon")
                    // A low score sets a flag and saves the score under two keys in the same
                    // "PrefCommon" store.
                    pref.edit().putBoolean("sp_key_rdgabr_dkfks", true).apply()
                    val rrptPref = SharedPrefsManager.castSp("PrefCommon")
                    rrptPref.edit().putInt("sp_key_rdgabrs_dfasdf", whichBtn).apply()
                    callback?.onRateLater(whichBtn)
                    Toast.makeText(AppContextHolder.appContext!!, RateTracker.getResString(R.string.rate_toast_not_go_gp), Toast.LENGTH_SHORT).show()
                }
                // Dismisses whatever currentDialog points to, which need not be this dialog; if it
                // was never set, nothing closes.
                currentDialog?.get()?.dismiss()
            }))

        }
    }

    /**
     * In the code here only onGoToStore and onRateLater are called, both from VirtualRateDialog.
     * onRateLater gets the below-threshold score.
     */
    interface RateCallback {

        fun onShow()
        fun onCancel()
        fun onGoToStore()
        fun onRateLater(rating: Int)
    }

    /**
     * Confirmation dialog: ok and cancel buttons, a close button, and five stars that animate in
     * after the dialog is created.
     */
    class RateConfirmDialog : BaseDialog {
        var rateClose: View? = null
        /**
         * Set these before the buttons are tapped. Each may be null, and the dialog still closes
         * on a tap.
         */
        var okListener: View.OnClickListener? = null
        var cancelListener: View.OnClickListener? = null
        var starOne: ImageView? = null
        var starTwo: ImageView? = null
        var starThree: ImageView? = null
        var starFour: ImageView? = null
        var starFive: ImageView? = null

        constructor(context: Context) : super(context)

        override fun onCreate(context: Context) {
            setContentView(R.layout.sc_dialog_rate_confirm)
            val window = this.window
            var lp: WindowManager.LayoutParams? = null
            lp = window?.attributes
            if (null != lp) {
                lp.width = (DeviceUtils.getScreenWidth(AppContextHolder.appContext!!) * 0.9).toInt()
            }
            this.window?.attributes = lp
            rootView = findViewById(R.id.root_view)
            starOne = findViewById(R.id.start_one)
            starTwo = findViewById(R.id.start_two)
            starThree = findViewById(R.id.start_three)
            starFour = findViewById(R.id.start_four)
            starFive = findViewById(R.id.start_five)
            // The stars start hidden, and animateStars shows each one just as its animation
            // starts.
            starOne?.visibility = View.INVISIBLE
            starTwo?.visibility = View.INVISIBLE
            starThree?.visibility = View.INVISIBLE
            starFour?.visibility = View.INVISIBLE
            starFive?.visibility = View.INVISIBLE
            // Each button runs the caller's listener, if any, with the clicked view, then closes.
            findViewById<TextView>(R.id.ok)?.setOnClickListener { okListener?.onClick(it); dismiss() }
            findViewById<TextView>(R.id.cancel)?.setOnClickListener { cancelListener?.onClick(it); dismiss() }
            rateClose = findViewById(R.id.rate_close)
            rateClose?.setOnClickListener { RateTracker.reportScoreDialog("close"); dismiss() }
            this.setOnKeyListener(BackKeyListener(context))
            // A tap on the fifth star counts as giving the stars: the ok listener runs.
            starFive?.setOnClickListener { RateTracker.reportScoreDialog("give_star"); okListener?.onClick(it); dismiss() }
            // The first star starts 400 ms after onCreate and the fifth at 800 ms, all posted on
            // the main handler.
            MainHandler.handler.postDelayed({
                // Each star starts 100 ms after the one before it.
                animateStars(0, starOne)
                animateStars(100, starTwo)
                animateStars(200, starThree)
                animateStars(300, starFour)
                animateStars(400, starFive)
            }, 400L)
        }

        companion object {
            /**
             * Creates one float animator on the named property. Its startDelay places it on the
             * shared timeline once it is played inside an AnimatorSet.
             */
            fun createScaleAnimator(target: View, property: String, from: Float, to: Float, duration: Long, startDelay: Long): ObjectAnimator? {
                val iv = target ?: null
                val scaleAnim = ObjectAnimator.ofFloat(iv, property, from, to)
                scaleAnim?.startDelay = startDelay
                scaleAnim?.duration = duration
                return scaleAnim
            }

            /**
             * Pops one star: hidden until delay ms pass, then scaled on both axes from 0.3 through
             * 1.2, 0.97 and 1.01 to 1.0. A null view is ignored.
             */
            fun animateStars(delay: Int, imageView: View?) {
                val iv = imageView
                if (null == iv) {
                    return
                }
                iv.visibility = View.INVISIBLE

                // 公共参数
                val times = 5
                // 240 ms for the first step; the second and third steps take 480 ms and the last
                // 240 ms.
                val step1Duration = 480 / 2L
                val step2Duration = 480L
                val step3Duration = 240L

                // 动画时间轴：0 → 240 → 760 → 1240 → 1480

                // ===== X 轴缩放动画 =====
                // 第1步：starDelay=0, duration=240, 0.3 → 1.2
                val scaleXAni1 = createScaleAnimator(iv, "scaleX", 0.3f, 1.2f, step1Duration, 0L)
                // 第2步：starDelay=240, duration=480, 1.2 → 0.97
                val scaleXAni2 = createScaleAnimator(iv, "scaleX", 1.2f, 0.97f, step2Duration, step1Duration)
                // 第3步：starDelay=760, duration=480, 0.97 → 1.01
                val scaleXAni3 = createScaleAnimator(iv, "scaleX", 0.97f, 1.01f, step2Duration, 760L)
                // 第4步：starDelay=1240, duration=240, 1.01 → 1.0
                val scaleXAni4 = createScaleAnimator(iv, "scaleX", 1.01f, 1.0f, step3Duration, 1240L)

                // ===== Y 轴缩放动画 =====
                // 第1步：starDelay=0, duration=240, 0.3 → 1.2
                val scaleYAni1 = createScaleAnimator(iv, "scaleY", 0.3f, 1.2f, step1Duration, 0L)
                // 第2步：starDelay=240, duration=480, 1.2 → 0.97
                val scaleYAni2 = createScaleAnimator(iv, "scaleY", 1.2f, 0.97f, step2Duration, step1Duration)
                // 第3步：starDelay=760, duration=480, 0.97 → 1.01
                val scaleYAni3 = createScaleAnimator(iv, "scaleY", 0.97f, 1.01f, step2Duration, 760L)
                // 第4步：starDelay=1240, duration=240, 1.01 → 1.0
                val scaleYAni4 = createScaleAnimator(iv, "scaleY", 1.01f, 1.0f, step3Duration, 1240L)

                val animatorSet = AnimatorSet()
                // All eight are started at once, so each step's startDelay alone orders it, and X
                // and Y scale stay in step.
                animatorSet.playTogether(
                    scaleXAni1, scaleXAni2, scaleXAni3, scaleXAni4,
                    scaleYAni1, scaleYAni2, scaleYAni3, scaleYAni4
                )

                // The view becomes visible in the same callback that starts the set, so it first
                // appears at scale 0.3 rather than at full size.
                iv.postDelayed({
                    iv.visibility = View.VISIBLE
                    animatorSet.start()
                }, delay.toLong())
            }
        }

    }
}
