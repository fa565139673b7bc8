package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

/**
 * Helper class for the Side Container Back behavior.
 */
public final class SideContainerBackHelper extends ViewMotionSpec<View> {

    /**
     * Distances from dimension resources, in pixels; applyProgress divides them by the view size
     * to get scale fractions.
     */
    public final float maxScaleXShrinkDistance;
    public final float maxScaleXGrowDistance;
    public final float maxScaleYDistance;

    public SideContainerBackHelper(View view) {
        super(view);
        Resources res = view.getResources();
        maxScaleXShrinkDistance =
                res.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        maxScaleXGrowDistance =
                res.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        maxScaleYDistance =
                res.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    /**
     * Returns the view and its children's Y scale to 1, but only when a behavior was set.
     */
    public final void restoreScale() {
        // The behavior is read and cleared before animating, so a repeated call finds null and
        // returns without starting a second animation.
        SheetBehavior model = this.behavior;
        behavior = null;
        if (model == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1f);
        set.playTogether(scaleXAnimator, scaleYAnimator);
        if (this.view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) this.view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each playTogether call adds to the same set, so every child animates alongside
                // the container.
                set.playTogether(ObjectAnimator.ofFloat(group.getChildAt(i), View.SCALE_Y, 1f));
            }
        }
        set.setDuration(this.durationFast);
        set.start();
    }

    /**
     * Slides the view fully off its docked side, starting from the current scale and margin.
     */
    public final void startSwipeAnimation(
            SheetBehavior model,
            int sideEdge,
            AnimatorListenerAdapter listener,
            ValueAnimator.AnimatorUpdateListener updateListener) {
        boolean animatingToSheetEdge = model.swipeEdge == 0;
        // Resolves relative gravity such as START or END against the layout direction, so
        // right-to-left layouts still map to a physical left or right.
        boolean isLeftEdge =
                (Gravity.getAbsoluteGravity(sideEdge, this.view.getLayoutDirection())
                        & Gravity.LEFT)
                        == Gravity.LEFT;
        float containerWidth = this.view.getWidth();
        // The current scale is used so the slide clears the view even while it is shrunk or grown
        // mid-gesture. For example, width 300 at scaleX 0.9 with a 16 px margin on a left edge
        // gives an offset of -(270 + 16) = -286.
        float scaledContainerWidth = containerWidth * this.view.getScaleX();
        int startMargin = 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            startMargin = isLeftEdge ? marginParams.leftMargin : marginParams.rightMargin;
        }
        float positionOffset = isLeftEdge ? -(scaledContainerWidth + startMargin) : scaledContainerWidth + startMargin;
        ObjectAnimator slideAnimator =
                ObjectAnimator.ofFloat(
                        this.view,
                        View.TRANSLATION_X,
                        positionOffset);
        if (updateListener != null) {
            slideAnimator.addUpdateListener(updateListener);
        }
        slideAnimator.setInterpolator(
                new BackInterpolator());
        slideAnimator.setDuration(
                ue2due19ue2f.ษ(
                        model.progress, durationMedium, this.durationShort));
        // Registered before the caller's listener, so it is notified first.
        slideAnimator.addListener(
                new AnimationEndListener(this, animatingToSheetEdge, sideEdge));
        slideAnimator.addListener(
                listener);
        slideAnimator.start();
    }

    /**
     * Scales the container during a back gesture. The raw progress is passed through the
     * interpolator first.
     */
    public final void applyProgress(
            int sideEdge,
            float progress,
            boolean swipingTowardStartEdge) {
        progress = this.interpolator.getInterpolation(progress);
        // Get whether the view is on the left edge or the right edge.
        boolean isLeftEdge =
                (Gravity.getAbsoluteGravity(sideEdge, this.view.getLayoutDirection())
                        & Gravity.LEFT)
                        == Gravity.LEFT;
        // Same gravity as swipe edge.
        boolean isSameGravity = swipingTowardStartEdge == isLeftEdge;
        // Get the size (in pixels) of the side container view on the screen.
        float width = this.view.getWidth();
        float height = this.view.getHeight();
        // Before layout the size is zero. Returning here also avoids dividing by zero below.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Express the max scale distances as fractions of the view size.
        float xShrink = this.maxScaleXShrinkDistance / width;
        float xGrow = this.maxScaleXGrowDistance / width;
        float yShrink = this.maxScaleYDistance / height;

        // Pivot on the edge the container is docked to, so that side stays in place while scaling.
        float pivotX = isLeftEdge ? 0 : width;
        this.view.setPivotX(pivotX);

        // Horizontal scale offset: grows when swiping toward the docked side, shrinks otherwise.
        float xProgress = ue2due19ue2f.ต(0, isSameGravity ? xGrow : -xShrink, progress);
        float xScale = 1 + xProgress;
        this.view.setScaleX(xScale);
        float yScale = 1 - ue2due19ue2f.ต(0, yShrink, progress);
        this.view.setScaleY(yScale);
        if (this.view instanceof ViewGroup) {
            ViewGroup container = ((ViewGroup) this.view);
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                // Child pivots are in the child's own coordinates. width - right + childWidth
                // equals width - left, so a child at left 20 in a 300 px container pivots at 280
                // when docked left. When docked right, -left puts the pivot on the container's
                // left edge.
                float childPivotX = isLeftEdge ? (width - child.getRight()) + child.getWidth() : -child.getLeft();
                child.setPivotX(childPivotX);
                // Pivot the child at the container's top so it scales from the same origin.
                child.setPivotY(-child.getTop());
                // When growing toward the docked side, the child counters the container's horizontal scale.
                float childScaleX = isSameGravity ? (1 - xProgress) : 1;
                // Adjust the vertical scale by the ratio of the container's horizontal and vertical scale.
                float childScaleY = yScale != 0.0f ? xScale / yScale * childScaleX : 1.0f;
                child.setScaleX(childScaleX);
                child.setScaleY(childScaleY);
            }
        }
    }
}
