/*
 * Animation that drives a swipe-refresh layout by passing each frame's interpolated time to
 * setAnimationProgress. The Transformation argument is left untouched.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshAnimation(SwipeRefreshLayout mainSwipeRefreshLayout) {
        this.swipeRefreshLayout = mainSwipeRefreshLayout;
    }

    @Override
    public final void applyTransformation(float startProgress, Transformation transformation) {
        this.swipeRefreshLayout.setAnimationProgress(startProgress);
    }
}
