package unnamed

import android.animation.ValueAnimator
import android.widget.ImageView

class AlphaFadeListener2(val startValue: Float, val view: ImageView): ValueAnimator.AnimatorUpdateListener{

    private val TRANSITION_TIME = 0.5f

    // Fully visible until the value passes half of startValue, then fades out linearly
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        if (value / startValue > TRANSITION_TIME) {
            // With startValue 100, value 75 gives 25/50 = 0.5 and value 100 gives 0; a startValue
            // of zero divides by zero.
            view.alpha = (startValue - value) / (startValue * (1 - TRANSITION_TIME))
        } else {
            view.alpha = 1f
        }
    }
}
