/*
 * Copies the animated fraction from each animator frame into a shared
 * AnimationController.AnimationState, so code that reads that state sees the current progress.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationController.AnimationState state;

    public AnimationUpdateListener(AnimationController.AnimationState state) {
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float x = animation.getAnimatedFraction();
        state.animatedFraction = x;
    }
}
