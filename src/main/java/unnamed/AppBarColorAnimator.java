/*
 * Animates an app bar's background color. On each frame it blends two colors by the animator's
 * current value and applies the result as the fill of a shape drawable. It then tints a status-bar
 * foreground on the app bar when the app bar's tag matches, and notifies the app bar's lift
 * listeners. All state is fixed in the constructor, and the class only reacts to animator updates.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList startColor;
    public final ColorStateList endColor;
    public final MaterialShapeDrawable shapeDrawable;
    public final Integer targetTag;

    public AppBarColorAnimator(
            final AppBarLayout appBarLayout,
            final ColorStateList startColor,
            final ColorStateList endColor,
            final MaterialShapeDrawable shapeDrawable,
            final Integer targetTag) {
        this.appBarLayout = appBarLayout;
        this.startColor = startColor;
        this.endColor = endColor;
        this.shapeDrawable = shapeDrawable;
        this.targetTag = targetTag;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        int unused = AppBarLayout.ธต;
        // The animated value is cast to Float, so the animator must produce floats. Only the
        // default color of each ColorStateList is blended, so any per-state colors are ignored.
        int color = NetworkUtils.blendColors((Float) animation.getAnimatedValue(),
                this.startColor.getDefaultColor(), this.endColor.getDefaultColor());
        ColorStateList fillColor = ColorStateList.valueOf(color);
        this.shapeDrawable.ภถ(fillColor);
        this.statusBarColorCompatible(color);
        this.dispatchLiftOnOffSetChanged(this.shapeDrawable);
    }

    private final void statusBarColorCompatible(final int color) {
        if (this.appBarLayout.ปฐ != null) {
            Integer tag = this.appBarLayout.บฬ;
            // Tinting needs a non-null tag equal by value to targetTag, so a null tag on the app
            // bar always skips it.
            if (tag != null && tag.equals(this.targetTag)) {
                TintHelper.Api21.setTint(this.appBarLayout.ปฐ, color);
            }
        }
    }

    private final void dispatchLiftOnOffSetChanged(final MaterialShapeDrawable drawable) {
        ArrayList listeners = this.appBarLayout.ฑะ;
        if (!listeners.isEmpty()) {
            for (Object listener : listeners) {
                if (drawable.ย.ษ != null) {
                    ((AppBarLayout.ue30) listener).ต();
                }
            }
        }
    }
}
