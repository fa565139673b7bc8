/*
 * Routes Animator events to one of several targets, chosen by the integer kind fixed at
 * construction, with target cast to the type that kind expects. Kind 0 relays start and end to
 * every DrawableAnimationCallback registered on an AnimatedVectorDrawableCompat. Kind 1 tells a
 * BaseTransientBottomBar its view is shown when the animation ends. Kind 2 forwards start to a
 * BottomAppBar's fab listener and moves its dependent fab. Kind 3 advances an index on each
 * repeat, and any other kind or event falls back to the empty AnimatorListenerAdapter methods.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.ArrayList;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    /**
     * Its runtime type must match kind, because each case casts it; a mismatched pair fails with
     * ClassCastException when that event arrives.
     */
    public final Object target;
    public final int kind;

    public AnimatorCallback(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                AnimatedVectorDrawableCompat animatedVectorDrawableCompat = (AnimatedVectorDrawableCompat) this.target;
                // Iterating a copy of the callback list means callbacks that register or
                // unregister during dispatch do not disturb this loop.
                ArrayList arrayList = new ArrayList(animatedVectorDrawableCompat.mAnimationCallbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((DrawableAnimationCallback) arrayList.get(i)).onAnimationStart(animatedVectorDrawableCompat);
                }
                return;
            case 1:
            default:
                super.onAnimationStart(animator);
                return;
            case 2:
                BottomAppBar bottomAppBar = (BottomAppBar) this.target;
                bottomAppBar.fabAnimationListener.onAnimationStart(animator);
                FloatingActionButton fab = bottomAppBar.findDependentFab();
                if (fab != null) {
                    // Without a dependent fab, only the listener call above takes effect.
                    fab.setTranslationX(BottomAppBar.ดฤ(bottomAppBar));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                AnimatedVectorDrawableCompat animatedVectorDrawableCompat = (AnimatedVectorDrawableCompat) this.target;
                // Copied for the same reason as in onAnimationStart, so callbacks may change the
                // list while being told the animation ended.
                ArrayList arrayList = new ArrayList(animatedVectorDrawableCompat.mAnimationCallbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((DrawableAnimationCallback) arrayList.get(i)).onAnimationEnd(animatedVectorDrawableCompat);
                }
                return;
            case 1:
                ((BaseTransientBottomBar) this.target).onViewShown();
                return;
            case 2:
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 3:
                super.onAnimationRepeat(animator);
                com.google.android.material.progressindicator.ue1e delegate = (com.google.android.material.progressindicator.ue1e) this.target;
                // ฬ wraps around the length of ษ, so with a length of 4 and ฬ at 3 it becomes (3 +
                // 1) % 4 = 0.
                delegate.ฬ = (delegate.ฬ + 1) % delegate.ะ.ษ.length;
                // พ is set on every repeat, whatever value ฬ takes.
                delegate.พ = true;
                return;
            case 4:
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }
}
