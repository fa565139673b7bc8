/*
 * Wraps a shutter image and a dim overlay in a clickable frame. Each click may vibrate briefly,
 * plays a scale bounce on the shutter and then passes the click on to the caller's listener.
 * playDimAnimation builds one reusable animation that scales the dim view up while fading it out.
 * While animating is true, it restarts the animation after a short delay, which makes a loop.
 * Detaching from the window stops the loop.
 */
package com.obmeren.pdf.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import unnamed.ContextSupplier
import pdf.document.scanner.pro.R

class ShutterView : FrameLayout, View.OnClickListener {
    /**
     * Created from ContextSupplier only on the first vibrating click.
     */
    private val vibrator: Lazy<Vibrator>
    private val shutterView: ImageView by lazy { findViewById<ImageView>(R.id.shutter) }
    private val dimView: View by lazy { findViewById<View>(R.id.dim) }
    var vibrationEnabled = true
    var dimAnimStartDelay: Long = 80
    /**
     * Read once when the dim animation is first built, so later changes do not affect it.
     */
    var dimAnimDuration: Long = 580 * 2
    var shutterAnimDuration: Long = 200
    @JvmField
    var animating = false
    private var clickListener: OnClickListener? = null
    @JvmField
    var dimAnimator: AnimatorSet? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.vibrator = lazy(ContextSupplier(context, 2) as () -> Vibrator)
    }


    fun setImageResource(resId: Int) {
        shutterView.setImageResource(resId)
    }

    /**
     * Registers this view as the real listener so that every click goes through onClick and only
     * then reaches l.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(this)
        clickListener = l
    }

    override fun onClick(v: View?) {
        if (vibrationEnabled) {
            // A 10 ms buzz, skipped when vibrationEnabled is false.
            vibrator.value.vibrate(10L)
        }
        // Scales the shutter 1 → 1.2 → 1 over shutterAnimDuration (200 ms by default). Each click
        // starts a new animator without cancelling the last one.
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = shutterAnimDuration
        }.apply {
            addUpdateListener { animation ->
                updateShutterScale(animation = animation, target = this@ShutterView)
            }
        }.start()
        // The caller's listener runs right away and does not wait for the bounce.
        clickListener?.onClick(v)
    }


    fun playDimAnimation() {
        // A call made while a run is in progress is ignored.
        if (dimAnimator?.isRunning == true) return

        if (dimAnimator == null) {
            dimAnimator = AnimatorSet().apply {
                duration = dimAnimDuration

                // Over the 1160 ms default, the dim view grows to 1.35× while its alpha falls from
                // 0.8 to 0.
                val scaleAnimator = ValueAnimator.ofFloat(1f, 1.35f).apply {
                    addUpdateListener { animation ->
                        updateDimScale(animation, this@ShutterView)
                    }
                }

                val dismissAnimator: Animator =
                    ObjectAnimator.ofFloat(dimView, ALPHA.name, 0.8f, 0.0f)

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // 仍在播放状态时，延迟后再次播放
                        if (this@ShutterView.animating) {
                            // Starts the next run 80 ms later by default, giving the repeating
                            // pulse.
                            postDelayed({ animation?.let { playDimAnimation() } }, dimAnimStartDelay)
                        }
                    }
                })

                playTogether(scaleAnimator, dismissAnimator)
            }

        }
        dimAnimator?.start()
        // Set after start(), so the end callback of this run sees true and loops.
        this.animating = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared before end() so that the end callback, which end() triggers, does not post
        // another run.
        this.animating = false
        dimAnimator?.end()
    }

    companion object{
        private fun updateDimScale(animation: ValueAnimator, target: ShutterView) {
            (animation.animatedValue as Float).let {
                target.dimView.apply {
                    scaleX = it
                    scaleY = it
                }
            }
        }

        private fun updateShutterScale(animation: ValueAnimator, target: ShutterView) {
            (animation.animatedValue as Float).let {
                target.shutterView.apply {
                    scaleX = it
                    scaleY = it
                }
            }
        }


    }
}
