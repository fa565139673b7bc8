/*
 * Reacts to animator callbacks with one behaviour chosen by kind: 0 calls ษ() on a bottom bar when
 * an animation ends, 1 tells DrawableAnimationCallback objects that an animation started, and 2
 * advances an index on each repeat. Every other pairing of kind and callback falls back to the
 * adapter's default. The target is cast according to kind, so a target that does not match its
 * kind throws ClassCastException only when that callback fires.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.Iterator;

public final class AnimatorDispatchListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorDispatchListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                ((BaseTransientBottomBar) target).ษ();
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (kind) {
            case 2:
                super.onAnimationRepeat(animation);
                com.google.android.material.progressindicator.ue25 indicatorSpec = (com.google.android.material.progressindicator.ue25) target;
                // Wraps the index to the length of ฬ.ษ: with length 3, index 2 becomes 0. The flag
                // ล is then set on every repeat.
                indicatorSpec.พ = (indicatorSpec.พ + 1) % indicatorSpec.ฬ.ษ.length;
                indicatorSpec.ล = true;
                return;
            default:
                super.onAnimationRepeat(animation);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 1:
                super.onAnimationStart(animation);
                com.google.android.material.progressindicator.ue29 drawableContainer = (com.google.android.material.progressindicator.ue29) target;
                // Callbacks are skipped when the list is null or ยฯ is set. Each callback receives
                // the container, not the animator.
                if (drawableContainer.ภถ != null && !drawableContainer.ยฯ) {
                    Iterator it = drawableContainer.ภถ.iterator();
                    while (it.hasNext()) {
                        ((DrawableAnimationCallback) it.next()).onAnimationStart(drawableContainer);
                    }
                }
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }

    // The bottom bar variant always dispatches as kind 0, whatever is passed.
    public AnimatorDispatchListener(BaseTransientBottomBar bar, int kind) {
        super();
        this.kind = 0;
        this.target = bar;
    }
}
