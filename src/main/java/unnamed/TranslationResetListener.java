/*
 * When the animation ends, moves the owner's view back to zero vertical translation and applies
 * zero progress on the owner.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationResetListener extends AnimatorListenerAdapter {
    public final BottomContainerBackHelper owner;

    public TranslationResetListener(BottomContainerBackHelper o) {
        owner = o;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomContainerBackHelper helper = owner;
        helper.view.setTranslationY(0.0F);
        helper.applyProgress(0.0F);
    }
}
