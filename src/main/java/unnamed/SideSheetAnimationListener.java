/*
 * On every animation frame, moves the margin from offset toward 0 by the animated fraction and
 * applies it through the behavior's margin controller, then asks the view to lay out again. The
 * controller is read from behavior on each frame, not at construction.
 */
package unnamed;

import com.google.android.material.animation.AnimationUtils;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * An {@link ValueAnimator.AnimatorUpdateListener} which applies an interpolated margin to the
 * given view on each animation frame.
 *
 */
public final class SideSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final SideSheetBehavior behavior;
  public final ViewGroup.MarginLayoutParams params;
  public final int offset;
  public final View view;

  public SideSheetAnimationListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams params, int offset, View view) {
    this.behavior = behavior;
    this.params = params;
    this.offset = offset;
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    final SideSheetBehavior<?> sideSheetBehavior = behavior;
    SideSheetMarginController controller = sideSheetBehavior.ย;
    float fraction = animation.getAnimatedFraction();
    int innerOffset = offset;
    // With an offset of 200 and a fraction of 0.25, lerp gives 150; at fraction 1 the margin
    // reaches 0.
    controller.applyMargin(params, AnimationUtils.lerp(innerOffset, 0, fraction));
    // Changing params in place does not trigger layout by itself, so this call is what makes the
    // new margin show.
    view.requestLayout();
  }
}
