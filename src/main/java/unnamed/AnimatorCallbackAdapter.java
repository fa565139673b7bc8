/*
 * Animator listener that branches on type: with type 0 the target is a BottomAppBar whose field is
 * set to null when the animation ends, and with any other type the target is a Function0 that runs
 * at the end.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final Object target;
    /**
     * Picks the type the target is expected to have; a target of the wrong type fails its cast at
     * the first callback.
     */
    public final int type;

    public AnimatorCallbackAdapter(Object obj, int i) {
        super();
        this.target = obj;
        this.type = i;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                int i = BottomAppBar.ภส;
                BottomAppBar bottomAppBar = (BottomAppBar) this.target;
                // getClass only dereferences the target, so a null target throws before the field
                // is cleared.
                bottomAppBar.getClass();
                bottomAppBar.ฤฮ = null;
                return;
            default:
                // A null animator throws here, before the function runs.
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((Function0) this.target).invoke();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                // For type 0, start does nothing beyond dereferencing the target.
                int i = BottomAppBar.ภส;
                ((BottomAppBar) this.target).getClass();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
