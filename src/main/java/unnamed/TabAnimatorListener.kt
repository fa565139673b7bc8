package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.obmeren.pdf.ui.widget.StableTabView

/** Runs onEnd when the tab view's scroll to the tab at position has ended (not when cancelled). */
class TabAnimatorListener(
    private val onEnd: (() -> Unit)?,
    val tabView: StableTabView,
    val position: Int
) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) onEnd?.invoke()
    }
}
