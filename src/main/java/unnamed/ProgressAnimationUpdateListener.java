/*
 * Attaches a progress view to a ValueAnimator, which calls onAnimationUpdate once per animation
 * frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.obmeren.pdf.ui.widget.ProgressLoadingAnimationView;

/**
 * Applies each animated integer value to the view's progress.
 */
public final class ProgressAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final ProgressLoadingAnimationView view;

  public ProgressAnimationUpdateListener(ProgressLoadingAnimationView view) {
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // The cast to int requires Integer animated values, as ValueAnimator.ofInt produces; a float
    // animator would throw ClassCastException here.
    int progress = (int) animation.getAnimatedValue();
    this.view.setProgress(progress);
  }
}
