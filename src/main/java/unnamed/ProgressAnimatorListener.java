package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obmeren.pdf.ui.widget.ProgressLoadingAnimationView;

/**
 * Runs the follow-up step once a progress animation has run to its end; a cancelled animation
 * runs none.
 */
public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final ProgressLoadingAnimationView view;
    public final Runnable onEnd;
    public boolean cancelled;

    public ProgressAnimatorListener(ProgressLoadingAnimationView view, Runnable onEnd) {
        this.view = view;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.cancelled && this.onEnd != null) {
            this.onEnd.run();
        }
    }
}
