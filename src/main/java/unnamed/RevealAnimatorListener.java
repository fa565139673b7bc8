/*
 * Animator listener that brackets a circular reveal: it has the target widget build its reveal
 * cache when the animation starts and destroy that cache when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget target;

    public RevealAnimatorListener(final CircularRevealWidget target) {
        super();
        this.target = target;
    }


    @Override
    public final void onAnimationEnd(final Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so the cache is released in that case
        // too.
        this.target.destroyCircularRevealCache();
    }


    @Override
    public final void onAnimationStart(final Animator animation) {
        this.target.buildCircularRevealCache();
    }
}
