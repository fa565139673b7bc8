/*
 * Geometry helper for a side sheet anchored to the right edge. It computes offsets, insets,
 * expansion scale and margins from fields of the SideSheetBehavior, and decides from position and
 * velocity whether the sheet counts as open or should move. Most results derive from the
 * behavior's ะอ field, combined with ดฤ and ตฝ.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RightSideSheetCalculator extends BottomBarLayoutHelper {
    public final SideSheetBehavior<? extends View> behavior;

    public RightSideSheetCalculator(SideSheetBehavior<? extends View> sideSheetBehavior) {
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final <V extends View> int getViewOffset(V v) {
        // Distance of the view's left edge from the behavior's ดฤ value.
        return v.getLeft() - this.behavior.ดฤ;
    }

    @Override
    public final int getAnchorOffset() {
        return this.behavior.ะอ;
    }

    @Override
    public final int getMode() {
        return this.behavior.ะอ;
    }

    @Override
    public final int getTopInset() {
        return 0;
    }

    @Override
    public final float getScale(int i) {
        int startInset = getStartInset();
        SideSheetBehavior<? extends View> sideSheetBehavior = this.behavior;
        // Linear scale between ะอ and the start inset; e.g. ะอ 1000, inset 700 and i 850 give
        // (1000 - 850) / 300 = 0.5. If ะอ equals the inset, the float division yields infinity or
        // NaN rather than throwing.
        return (((float) sideSheetBehavior.ะอ) - ((float) i)) / ((float) (sideSheetBehavior.ะอ - startInset));
    }

    @Override
    public final int getStartInset() {
        SideSheetBehavior<? extends View> sideSheetBehavior = this.behavior;
        // Clamped at 0 so the inset is never negative; e.g. ะอ 1000, ตฝ 300 and ดฤ 0 give 700.
        return Math.max(0, sideSheetBehavior.ะอ - sideSheetBehavior.ตฝ - sideSheetBehavior.ดฤ);
    }

    @Override
    public final int getEndInset() {
        return getStartInset();
    }

    @Override
    public final void setMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2) {
        int i3 = this.behavior.ะอ;
        // rightMargin is set only when i is at or below ะอ; larger values leave it unchanged
        // instead of making it negative.
        if (i <= i3) {
            marginLayoutParams.rightMargin = i3 - i;
        }
    }

    @Override
    public final int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Start and end margins both map to rightMargin because the sheet is measured from the
        // right edge.
        return marginLayoutParams.rightMargin;
    }

    @Override
    public final int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.rightMargin;
    }

    @Override
    public final void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        marginLayoutParams.rightMargin = i;
    }

    @Override
    public final int getParentWidth(CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getRight();
    }

    @Override
    public final boolean shouldAnimate(View view, float f) {
        float right = (float) view.getRight();
        // True while the scaled value plus the view's right edge lies more than half a pixel from
        // zero.
        return Math.abs((f * this.behavior.ฐพ) + right) > 0.5f;
    }

    @Override
    public final boolean isLaidOut(View view) {
        // Counts as laid out once the left edge passes the midpoint between ะอ and the start
        // inset; e.g. ะอ 1000 and inset 700 give a threshold of 850.
        if (view.getLeft() > (this.behavior.ะอ + getStartInset()) / 2) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isAnimating(float f) {
        // Any negative value counts; zero and positive values do not.
        if (f < 0.0f) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isInside(float f, float f2) {
        // Only horizontally dominant values count, and then only above 500 in magnitude: (600,
        // 100) gives true, (400, 100) false and (600, 700) false.
        if (Math.abs(f) > Math.abs(f2)) {
            this.behavior.getClass();
            if (Math.abs(f) <= 500) {
                return false;
            }
            return true;
        }
        return false;
    }
}
