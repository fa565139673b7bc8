/*
 * Keeps one entry per animator passed to addAnimation and a single current-animator slot. A shared
 * end listener, attached to every added animator, empties that slot when the animator it holds
 * finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimationTracker {
    public final ArrayList<AnimationEntry> listeners = new ArrayList<>();
    public ValueAnimator currentAnimator = null;
    public final AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            // Identity check, so an animator that ends while a different one sits in the slot
            // leaves that one in place.
            if (AnimationTracker.this.currentAnimator == animator) {
                AnimationTracker.this.currentAnimator = null;
            }
        }
    };

    public final void addAnimation(int[] stateSet, ValueAnimator valueAnimator) {
        AnimationEntry animationEntry = new AnimationEntry();
        valueAnimator.addListener(this.endListener);
        this.listeners.add(animationEntry);
    }

    public static final class AnimationEntry {
    }
}
