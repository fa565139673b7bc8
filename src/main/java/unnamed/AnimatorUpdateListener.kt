/*
 * One ValueAnimator listener serves four kinds of target, chosen by type. Type 0 passes the
 * animated Float to a (Float) -> Unit callback. Type 1 refreshes a LottieDrawable. Type 2 writes
 * an Int animated value to a ShineImageView's gradient alpha. Any other type cross-fades and
 * slides the videos of a SplashAnimView. target is cast to the type its branch expects, so a
 * mismatched target throws ClassCastException on the first update.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.obmeren.pdf.ui.widget.ShineImageView
import com.obmeren.pdf.ui.widget.SplashAnimView

class AnimatorUpdateListener(val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val target = target as Function1<Float, Unit>
                val alpha = animation.animatedValue as Float
                target(alpha)
            }
            1 -> {
                val target = target as LottieDrawable
                // Redraw directly when async updates are on, else push the progress to the layer
                val updates = target.ฑฑ
                // A null setting falls back to AsyncDefaults.DEFAULT before it is compared with
                // ENABLED.
                if ((if (updates == null) AsyncDefaults.DEFAULT else updates) == AsyncUpdates.ENABLED) {
                    target.invalidateSelf()
                } else {
                    target.วว?.รฑ(target.ร.ษ())
                }
            }
            2 -> {
                val target = target as ShineImageView
                val value = animation.animatedValue as Int
                // The value goes straight into the drawable's alpha, whose range is 0 to 255, and
                // nothing happens while gradientDrawable is null.
                target.gradientDrawable?.alpha = value
            }
            else -> {
                // Non-Float animated values are ignored by the safe cast below. For progress p,
                // the previous video fades to 1 - p while the current one fades in to p.
                val target = target as SplashAnimView
                (animation.animatedValue as? Float)?.let { progress ->
                    target.previousVideoView?.alpha = 1 - progress
                    target.currentVideoView?.alpha = progress

                    target.currentVideoView?.apply {
                        val metrics = DisplayMetrics().also {
                            val windowManager = AppContextHolder.appContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            windowManager.defaultDisplay.getMetrics(it)
                        }
                        // The current video starts half a screen width to the right and slides to
                        // 0. On a 1080-pixel display, progress 0.25 gives 540 * 0.75 = 405 pixels.
                        translationX = metrics.widthPixels.div(2) * (1 - progress)
                    }
                }
            }
        }
    }
}
