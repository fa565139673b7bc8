/*
 * A Runnable that, when run, animates a progress view from its current progress toward 95.
 */
package unnamed;

import com.obmeren.pdf.ui.widget.ProgressLoadingAnimationView;

public final class DelayedProgressRunnable implements Runnable {
    public final ProgressLoadingAnimationView view;
    public final long delayMillis;
    
    public DelayedProgressRunnable(ProgressLoadingAnimationView view) {
        this.view = view;
        // Fixed at 2000 ms for every instance.
        this.delayMillis = 2000;
    }
    
    @Override
    public final void run() {
        long duration = delayMillis;
        if (duration > 5000) duration -= 5000;
        // Starts from view.progress, so repeated runs continue from wherever the previous
        // animation reached, always ending at 95.
        view.startProgressAnimation(view.progress, 95, duration, null);
    }
}
