/*
 * One animator listener class serves three kinds of target, chosen by type. Type 0 sets an
 * AnimatedTapTarget's outer circle alpha. Type 1 passes a ClippableRoundedCornerLayout's current
 * left, top, right and bottom plus the animated value to its ต method. Any other type passes the
 * value to a FadeThroughDrawable's ต method.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.FadeThroughDrawable;

public final class AnimationUpdateListener3 implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    /**
     * target must match type, and the animator must produce Float values, or the casts in
     * onAnimationUpdate throw ClassCastException.
     */
    public AnimationUpdateListener3(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentType = this.type;
        float animatedValue;
        ClippableRoundedCornerLayout layout;
        switch (currentType) {
            case 0:
                TapTarget tapTarget = (AnimatedTapTarget) this.target;
                animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                tapTarget.outerCircle.setAlpha(animatedValue);
                return;
            case 1:
                animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                layout = (ClippableRoundedCornerLayout) this.target;
                layout.ต(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom(), animatedValue);
                return;
            default:
                animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((FadeThroughDrawable) this.target).ต(animatedValue);
                return;
        }
    }
}
