package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.obmeren.pdf.ui.widget.CameraFocusLightBar

/**
 * The focus light bar's pop-in animation: when it starts the bar is shown, and it hides again
 * 5000 ms later (the countdown restarts on every start).
 */
class BarAnimatorListener(private val bar: CameraFocusLightBar) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        bar.visibility = View.VISIBLE
        bar.handler.removeCallbacks(bar.hideRunnable)
        bar.handler.postDelayed(bar.hideRunnable, 5000L)
    }
}
