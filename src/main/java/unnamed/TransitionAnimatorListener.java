/*
 * Tracks an animator's lifetime for a transition. When the animator starts, it is added to the
 * transition's current animators. When it ends, it is removed from both that list and the
 * running-animators store.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final ArrayMapStore runningAnimators;
    public final Transition transition;

    public TransitionAnimatorListener(Transition transition, ArrayMapStore arrayMapStore) {
        this.transition = transition;
        this.runningAnimators = arrayMapStore;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after a cancel as well, so cancelled animators are removed
        // too.
        this.runningAnimators.remove(animator);
        this.transition.mCurrentAnimators.remove(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.transition.mCurrentAnimators.add(animator);
    }
}
