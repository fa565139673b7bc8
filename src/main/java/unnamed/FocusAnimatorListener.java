/*
 * Routes animator start and end callbacks to one of several targets, chosen by an integer type.
 * Type 0 shows a camera focus light bar when the animation starts and restarts its hide timer.
 * Type 1 hides the host's icon when the animation ends, and type 2 clears the behavior's field ร
 * when it ends. Every other pairing of type and callback falls through to the adapter's empty
 * defaults. The target must be of the class its type expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.obmeren.pdf.ui.widget.CameraFocusLightBar;

public final class FocusAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public FocusAnimatorListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        switch (type) {
            case 0:
                final CameraFocusLightBar bar = (CameraFocusLightBar) target;
                bar.setVisibility(View.VISIBLE);
                final Handler handler = bar.handler;
                final Runnable hideRunnable = bar.hideRunnable;
                // Removing the callback before posting it keeps a single pending hide, so repeated
                // starts push the hide back to 5 seconds after the latest start instead of
                // stacking hides.
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 5000L);
                break;

            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        switch (type) {
            case 1:
                ((IconAnimationDelegate) target).host.setIconVisible(false);
                break;

            case 2:
                ((ExpandableTransformationBehavior) target).ร = null;
                break;

            default:
                super.onAnimationEnd(animation);
                break;
        }
    }
}
