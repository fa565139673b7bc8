/*
 * Sets the target's height when vertical is true, otherwise its width, to each integer the
 * animator produces.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View

class SizeAnimationListener(val target:View,val vertical: Boolean):ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Needs an integer animator; a Float value throws ClassCastException.
        val value = animator.animatedValue as Int
        val params = target.layoutParams
        if(vertical)
            params.height = value
        else
            params.width = value
        // Setting the params back requests layout, so the new size shows.
        target.layoutParams = params
    }

}
