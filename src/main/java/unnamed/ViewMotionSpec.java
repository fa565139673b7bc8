/*
 * Resolves theme-driven motion settings once for a view. It reads one easing interpolator and
 * three durations at construction and falls back to fixed values when the theme defines none.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import com.google.android.material.R;

public abstract class ViewMotionSpec<V extends View> {
    public final V view;
    public SheetBehavior behavior;
    public final TimeInterpolator interpolator;
    public final int durationMedium;
    public final int durationShort;
    public final int durationFast;

    public ViewMotionSpec(V view) {
        this.view = view;
        Context context = view.getContext();
        // Falls back to a cubic curve with control points (0,0) and (0,1), which starts fast and
        // decelerates.
        interpolator = MotionUtils.resolveThemeInterpolator(
                context,
                R.attr.motionEasingStandardDecelerateInterpolator,
                PathInterpolators.create(0.0f, 0.0f, 0.0f, 1.0f));
        // Fallback durations are 300, 150 and 100 milliseconds.
        durationMedium = MotionUtils.resolveThemeDuration(
                context, R.attr.motionDurationMedium2, 300);
        durationShort = MotionUtils.resolveThemeDuration(
                context, R.attr.motionDurationShort3, 150);
        durationFast = MotionUtils.resolveThemeDuration(
                context, R.attr.motionDurationShort2, 100);
    }
}
