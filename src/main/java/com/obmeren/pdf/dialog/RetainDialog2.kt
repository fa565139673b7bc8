/*
 * A non-cancelable retention dialog that pops in four icons one after another, shows a countdown
 * ending 24 hours after a timestamp read from preferences, and loops up to three animations on the
 * continue control. initDefaultView creates every animator. show then cancels and drops whichever
 * ones the constructor flags turned off, onStop and onStart pause and resume the rest, and dismiss
 * stops the countdown and cancels them all. Clicks on close, quit or continue report to the
 * optional listener before dismissing. The countdown view is shared state: its timer is created
 * once and started only while it is not marked running.
 */
package com.obmeren.pdf.dialog

import unnamed.DeviceUtils
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.obmeren.pdf.ui.widget.CountDownView
import pdf.document.scanner.pro.R
import unnamed.EventTracker
import unnamed.ExitDialogBase
import unnamed.PrefsHelper
import unnamed.ViewUtils

/**
 * The three flags are read only in show, where they cancel and drop the matching looping animator.
 * They do not stop initDefaultView from creating that animator.
 */
class RetainDialog2(
    context: Context,
    private val showArrowAnimation: Boolean,
    private val showLightAnimation: Boolean,
    private val showScaleAnimation: Boolean
) : ExitDialogBase(context), View.OnClickListener {
    private var premiumIcon1: ImageView? = null
    private var premiumIcon2: ImageView? = null
    private var premiumIcon3: ImageView? = null
    private var premiumIcon4: ImageView? = null
    private var tryForFreeButton: TextView? = null
    private var closeButton: ImageView? = null
    private var timeCountTip: TextView? = null
    private var countDownView: CountDownView? = null
    private var continueLayout: ViewGroup? = null
    private var continueArrow: ImageView? = null
    private var continueLight: ImageView? = null
    /**
     * Optional. Each click branch calls it before dismiss, so the caller hears about the choice
     * even though the dialog then closes.
     */
    var listener: RetainListener? = null
    /**
     * These are held so the lifecycle callbacks can pause, resume and cancel them. Null means the
     * animator was never created or was already dropped.
     */
    private var lightAnimator: ObjectAnimator? = null
    private var arrowAnimator: ObjectAnimator? = null
    private var continueScaleAnimator: ObjectAnimator? = null


    override fun dismiss() {
        // The timer is cancelled only when the view reports it running, and the flag is then
        // cleared so a later start is not blocked.
        if (countDownView?.running == true) {
            countDownView?.countDownTimer?.cancel()
            countDownView?.running = false
        }
        super.dismiss()
        lightAnimator?.cancel()
        lightAnimator = null
        arrowAnimator?.cancel()
        arrowAnimator = null
        // Cancelling this animator fires its listener, which resets the continue layout to full
        // size.
        continueScaleAnimator?.cancel()
        continueScaleAnimator = null
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Close and quit behave the same way: they notify onQuit, then dismiss.
            R.id.iv_close -> {
                listener?.onQuit()
                dismiss()
            }

            R.id.btn_quit -> {
                listener?.onQuit()
                dismiss()
            }

            R.id.btn_continue_layout -> {
                listener?.onContinue()
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            // Dims the content behind the dialog to 80 percent.
            window.setDimAmount(0.8f)
        }
        // The ?. calls skip animators that show or dismiss have set to null.
        lightAnimator?.resume()
        arrowAnimator?.resume()
        continueScaleAnimator?.resume()
    }

    override fun onStop() {
        super.onStop()
        // These are paused rather than cancelled, so onStart can continue each loop from where it
        // stopped.
        lightAnimator?.pause()
        arrowAnimator?.pause()
        continueScaleAnimator?.pause()
    }

    override fun show() {
        // If the context is not an Activity, the cast yields null and the dialog is shown
        // normally. Only a finishing Activity suppresses it.
        val activity = context as? Activity
        if (activity?.isFinishing == true) return
        super.show()
        if (!showArrowAnimation) {
            arrowAnimator?.cancel()
            arrowAnimator = null
        }
        if (!showLightAnimation) {
            lightAnimator?.cancel()
            lightAnimator = null
        }
        if (!showScaleAnimation) {
            continueScaleAnimator?.cancel()
            continueScaleAnimator = null
        }
    }


    override fun initDefaultView(context: Context) {
        setContentView(R.layout.dialog_retain)
        val tvRetainTitle = findViewById<TextView>(R.id.tv_retain_title)
        val tvRetainDescription = findViewById<TextView>(R.id.tv_retain_description)
        premiumIcon1 = findViewById(R.id.iv_premium_dialog_01)
        premiumIcon2 = findViewById(R.id.iv_premium_dialog_02)
        premiumIcon3 = findViewById(R.id.iv_premium_dialog_03)
        premiumIcon4 = findViewById(R.id.iv_premium_dialog_04)
        tryForFreeButton = findViewById(R.id.btn_try_for_free)
        closeButton = findViewById(R.id.iv_close)
        continueLayout = findViewById(R.id.btn_continue_layout)
        continueArrow = findViewById(R.id.btn_continue_arrow)
        continueLight = findViewById(R.id.btn_continue_light)
        tryForFreeButton?.text = context.getString(R.string.gp_retain_try_for_free)
        findViewById<Button>(R.id.btn_quit)?.setOnClickListener(this)
        continueLayout?.let { ViewUtils.setOnClick(it, this) }
        closeButton?.let { ViewUtils.setOnClick(it, this) }
        // Back presses and outside touches do nothing, so the three click targets are the only way
        // out.
        setCancelable(false)
        // All four icon animators share these holders: each icon fades in from transparent and
        // overshoots to 1.1 scale before settling at 1.
        val alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f, 1f)
        val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(
            premiumIcon1,
            alphaHolder,
            scaleXHolder,
            scaleYHolder
        ).setDuration(500L).start()
        // Each icon takes 500 ms and starts 500 ms after the previous one, so the fourth icon
        // finishes at 2000 ms.
        ObjectAnimator.ofPropertyValuesHolder(premiumIcon2, alphaHolder, scaleXHolder, scaleYHolder)
            .apply {
                this.setDuration(500L)
                startDelay = 500L
                start()
            }
        ObjectAnimator.ofPropertyValuesHolder(premiumIcon3, alphaHolder, scaleXHolder, scaleYHolder)
            .apply {
                this.setDuration(500L)
                startDelay = 1000L
                start()
            }
        ObjectAnimator.ofPropertyValuesHolder(premiumIcon4, alphaHolder, scaleXHolder, scaleYHolder)
            .apply {
                this.setDuration(500L)
                startDelay = 1500L
                start()
            }
        timeCountTip = findViewById(R.id.time_count_tip)
        countDownView = findViewById(R.id.countDownView)
        // The countdown runs for 24 hours from the stored timestamp
        val targetTime = PrefsHelper.getPreferences().getLong("kfoatid_dkfalsldf", 0L) + 86400000L
        val currentTime = System.currentTimeMillis()
        val remainingTime = targetTime - currentTime
        if (remainingTime > 0) {
            timeCountTip?.visibility = View.VISIBLE
            countDownView?.let {
                // An existing timer is kept, so remainingTime takes effect only when the timer is
                // first created.
                if (it.countDownTimer == null) {
                    it.countDownTimer = it.Ticker(remainingTime, 1000L)
                }
            }
            // The running flag keeps the same timer from being started twice. dismiss clears it
            // after cancelling.
            if (countDownView?.running == false) {
                countDownView?.countDownTimer?.start()
                countDownView?.running = true
            }
        } else {
            timeCountTip?.visibility = View.GONE
        }
        // Logs a show event tagged with the current style.
        EventTracker.track("iab_rt_show", "style", PrefsHelper.currentStyle().toString())
        arrowAnimator = continueArrow?.let {
            // Each 800 ms loop moves the arrow 15 px right, back, 15 px left and back, at constant
            // speed.
            ObjectAnimator.ofFloat(it, "translationX", 0f, 15f, 0f, -15f, 0f).apply {
                setDuration(800L)
                repeatCount = ValueAnimator.INFINITE
                setInterpolator(LinearInterpolator())
                start()
            }
        }
        lightAnimator = continueLight?.let {
            // Sweeps the light from 146 dp off the left edge to the screen width minus 73 dp,
            // restarting from the left every 3 s.
            ObjectAnimator.ofFloat(
                it,
                "translationX",
                -DeviceUtils.dpToPxFloat(146f),
                DeviceUtils.screenWidth - DeviceUtils.dpToPxFloat(146f) / 2
            ).apply {
                setDuration(3000L)
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                start()
            }
        }
        // Pulses the continue layout down to 90 percent and back over 2 s, then repeats in
        // reverse. The listener restores scale 1 on cancel or end so the button is not left
        // shrunk.
        continueScaleAnimator = continueLayout?.let { layout ->
            ObjectAnimator.ofPropertyValuesHolder(
                layout,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1f)
            ).apply {
                setDuration(2000L)
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                        layout.scaleX = 1f
                        layout.scaleY = 1f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        layout.scaleX = 1f
                        layout.scaleY = 1f
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                start()
            }
        }
    }

    /**
     * The caller implements this to learn whether the user quit or continued.
     */
    interface RetainListener {
        fun onQuit()

        fun onContinue()
    }
}
