/*
 * Shrinks a view as a back gesture progresses and animates it back to full size. applyProgress
 * turns the fixed pixel distances read from resources into scale factors for the view's current
 * size, shrinks the view toward its bottom edge, and counter-scales each direct child in Y.
 * createRestoreAnimator animates those same scales back to 1.
 */
package unnamed;

import com.google.android.material.animation.AnimationUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

/** Helper class for bottom container back animation implementations. */
public final class BottomContainerBackHelper extends ViewMotionSpec<View> {

  /**
   * Pixel amounts the view's width and height lose at full progress, read once from resources in
   * the constructor.
   */
  public final float maxScaleXDistance;
  public final float maxScaleYDistance;

  public BottomContainerBackHelper(View view) {
    super(view);
    Resources resources = view.getResources();
    maxScaleXDistance =
        resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
    maxScaleYDistance =
        resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
  }

  public final AnimatorSet createRestoreAnimator() {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
        ObjectAnimator.ofFloat(view, View.SCALE_X, new float[] {1}),
        ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[] {1}));
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        // applyProgress changes only the children's Y scale, so only that is animated back.
        set.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, new float[] {1}));
      }
    }
    set.setInterpolator(new RestoreInterpolator());
    return set;
  }

  public final void applyProgress(float progress) {
    float fraction = interpolator.getInterpolation(progress);
    float viewWidth = view.getWidth();
    float viewHeight = view.getHeight();
    // Before layout the size is zero and the divisions below would divide by zero, so the scales
    // are left as they are.
    if (viewWidth <= 0 || viewHeight <= 0) {
      return;
    }
    float scaleXDistanceFraction = maxScaleXDistance / viewWidth;
    float scaleYDistanceFraction = maxScaleYDistance / viewHeight;
    // Example: width 400, a max X distance of 40 and fraction 0.5 give 0.1 times 0.5, which is
    // 0.05, so scaleX is 0.95.
    float scaleXFraction = AnimationUtils.lerp(0, scaleXDistanceFraction, fraction);
    float scaleYFraction = AnimationUtils.lerp(0, scaleYDistanceFraction, fraction);
    float scaleX = 1 - scaleXFraction;
    float scaleY = 1 - scaleYFraction;

    view.setScaleX(scaleX);
    view.setPivotY(viewHeight);
    view.setScaleY(scaleY);

    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View child = viewGroup.getChildAt(i);
        // Puts the child's pivot on the parent's top edge, in child coordinates.
        child.setPivotY(-child.getTop());

        // Apply reverse scale for the child views
        float childScaleY = scaleY != 0 ? scaleX / scaleY : 1;
        // The child's net Y scale is scaleY times scaleX/scaleY, which is scaleX, so its content
        // keeps its aspect ratio while the parent shrinks.
        child.setScaleY(childScaleY);
      }
    }
  }
}
