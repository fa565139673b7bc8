/*
 * Animator listener that, when an animation ends, clears the owning helper's view translation and
 * reapplies its state at zero progress with the visibility and flag captured at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final SideContainerBackHelper owner;
    public final boolean visible;
    public final int targetVisibility;

    public AnimationEndListener(SideContainerBackHelper sideContainerBackHelper, boolean z, int i2) {
        this.owner = sideContainerBackHelper;
        this.visible = z;
        this.targetVisibility = i2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The view is reset to translation 0 before applyProgress runs with progress 0.
        this.owner.view.setTranslationX(0.0f);
        this.owner.applyProgress(this.targetVisibility, 0.0f, this.visible);
    }
}
