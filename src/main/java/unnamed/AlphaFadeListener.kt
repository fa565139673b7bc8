/*
 * Sets the ImageView's alpha on each animation frame from how far the animated value has come
 * toward startValue.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.ImageView

class AlphaFadeListener (
    val startValue: Float,
    val imageView: ImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        imageView.apply {
            val sValue = startValue;
            // The animator must produce Float values, or this cast throws.
            val drawProgress = animator.animatedValue as Float;
            // Fully visible for the first half, then fades out linearly to zero
            if (drawProgress / sValue > 0.5f) {
                // For example, startValue 2 and value 1.5 give (2 - 1.5) / 1 = 0.5, so alpha falls
                // from 1 at value 1 to 0 at value 2.
                alpha =
                    (sValue - drawProgress) / (sValue * (1 - 0.5f));
            } else {
                alpha = 1.0f;
            }
        }
    }
}
