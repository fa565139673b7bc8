/*
 * Helps animate a view during a back gesture. It reads the Material edge-gap and maximum
 * Y-translation sizes and builds an animator that returns the target view to scale 1 and zero
 * translation. It also works out the screen corner radius for the view, computed once and then
 * cached.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import com.google.android.material.R;

public final class BackProgressHelper extends ViewMotionSpec<View> {

    /**
     * Pixel size from the Material dimension resource, since getDimension returns pixels.
     */
    public final float minEdgeGap;

    public final float maxTranslationY;

    public float scaleFactor;

    public Rect previewBounds;

    public Rect containerBounds;

    public Integer cachedCornerRadius;


    public BackProgressHelper(View view) {
        super(view);
        Resources resources = view.getResources();
        minEdgeGap = resources.getDimension(R.dimen.m3_back_progress_main_container_min_edge_gap);
        maxTranslationY = resources.getDimension(R.dimen.m3_back_progress_main_container_max_translation_y);
    }

    public final AnimatorSet createScaleAnimator(View view) {

        AnimatorSet animatorSet = new AnimatorSet();

        // All four animators act on targetView from the base class, not on the view argument,
        // which is only made visible when the set ends.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.0F);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.0F);

        ObjectAnimator translationX = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X, 0.0F);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, 0.0F);

        animatorSet.playTogether(scaleX, scaleY, translationX, translationY);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {

                if (view != null) view.setVisibility(View.VISIBLE);

            }
        });
        return animatorSet;

    }

    public final int getCornerRadius() {

        if (cachedCornerRadius == null) {

            int[] location = new int[2];

            this.targetView.getLocationOnScreen(location);

            int cornerRadius = 0;
            // Corners are read only when the view's top is at screen y 0 and the API level is at
            // least 31, where RoundedCorner exists; otherwise the radius stays 0.
            if (location[1] == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                WindowInsets rootWindowInsets = this.targetView.getRootWindowInsets();

                if (rootWindowInsets != null) {

                    RoundedCorner topLeft = rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
                    int topLeftRadius = topLeft != null ? topLeft.getRadius() : 0;
                    RoundedCorner topRight = rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
                    int topRadius = Math.max(topLeftRadius, topRight != null ? topRight.getRadius() : 0);
                    RoundedCorner bottomLeft = rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
                    int bottomLeftRadius = bottomLeft != null ? bottomLeft.getRadius() : 0;
                    RoundedCorner bottomRight = rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
                    // The result is the largest of the four corners, with a missing corner
                    // counting as 0. For example, 40, 40, 0 and 0 give 40.
                    cornerRadius = Math.max(topRadius, Math.max(bottomLeftRadius, bottomRight != null ? bottomRight.getRadius() : 0));

                }
            }
            // Cached even when 0, so a later move of the view or new insets do not change the
            // returned value.
            cachedCornerRadius = cornerRadius;
        }
        return cachedCornerRadius;
    }
}
