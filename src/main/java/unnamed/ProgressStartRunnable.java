package unnamed;

import android.animation.ValueAnimator;

import com.obmeren.pdf.ui.widget.ProgressLoadingAnimationView;

/**
 * Posted by ProgressLoadingAnimationView to start its progress animator; kind 0 starts it.
 */
public final class ProgressStartRunnable implements Runnable {
    public final ProgressLoadingAnimationView view;
    public final int kind;

    public ProgressStartRunnable(ProgressLoadingAnimationView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ValueAnimator animator = this.view.progressAnimator;
        if (this.kind == 0 && animator != null) {
            animator.start();
        }
    }
}
