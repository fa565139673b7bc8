/*
 * Forwards the frames of one ValueAnimator to a target picked by kind: a DrawerLayout scrim fade,
 * a Float callback, a PrizeWheelLayout scale handler, or a DrawerArrowDrawable progress value. The
 * target is cast anew on every frame, so a target that does not match its kind throws
 * ClassCastException on the first update.
 */
package unnamed

import com.google.android.material.animation.AnimationUtils
import android.animation.ValueAnimator

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.drawerlayout.widget.DrawerLayout

import com.obmeren.pdf.ui.widget.PrizeWheelLayout

class AnimatorUpdateHandler(val target: Any?, val kind: Int) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // The alpha goes from ThemeColors.scrimAlpha to 0 as the fraction goes from 0 to 1, so
            // the scrim fades out; at fraction 0.5 it is half the starting alpha.
            0 -> {
                // -1728053248 is 0x99000000, a translucent black scrim
                val color = ColorAlpha.withAlpha(-1728053248, AnimationUtils.lerp(ThemeColors.scrimAlpha, 0, animation.getAnimatedFraction()))
                (target as DrawerLayout).setScrimColor(color)
            }
            1 -> {
                (target as Function1<Float,Unit>)
                        .invoke(animation.getAnimatedValue() as Float)
            }
            2 -> PrizeWheelLayout.onScaleUpdate(target as PrizeWheelLayout, animation)
            else -> {
                val progress = animation.getAnimatedValue() as Float
                val drawer = target as DrawerArrowDrawable
                // Writing and invalidating only on a change skips redraws for frames whose value
                // repeats.
                if (drawer.ส != progress) {
                    drawer.ส = progress
                    drawer.invalidateSelf()
                }
            }
        }
    }

}
