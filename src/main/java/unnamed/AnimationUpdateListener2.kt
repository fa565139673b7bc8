/*
 * One listener serves two animations picked by kind: 0 fades a FadeState's view, and any other
 * value scrolls a StableTabView's tabs horizontally.
 */
package unnamed

import android.animation.ValueAnimator
import com.obmeren.pdf.ui.widget.StableTabView

class AnimationUpdateListener2(val target: Any, val kind: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(kind) {
            0 -> {
                val alpha = (target as FadeState)
                val value = animation.getAnimatedValue() as Float
                // Scales the 0–1 Float to 0–255, so 0.5 gives 127.
                alpha.view.alpha = (value * 255).toInt()
                alpha.alpha = value
            }
            else -> {
                val index = target as StableTabView
                val offset = animation.animatedValue as Int
                index.tabContainer.scrollTo(offset, 0)
            }
        }
    }

}
