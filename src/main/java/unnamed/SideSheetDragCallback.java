/*
 * Computes side-sheet positions from the fields of the wrapped SideSheetBehavior, working on left
 * edges and left margins. Two reference offsets bound the motion. getAnchorOffset is the negative
 * child width minus the inner margin, and getStartInset is parentInnerEdge plus innerMargin,
 * clamped at 0. getScale and isLaidOut measure positions against these two offsets.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends BottomBarLayoutHelper {
    public final SideSheetBehavior<? extends View> sheet;

    public SideSheetDragCallback(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getTopInset() {
        return 1;
    }

    @Override
    public final int getMode() {
        return sheet.innerMargin;
    }

    @Override
    public final int getStartInset() {
        // Never below 0: for example, a parentInnerEdge of -10 and an innerMargin of 4 give max(0,
        // -6) = 0.
        return Math.max(0, sheet.parentInnerEdge + sheet.innerMargin);
    }

    @Override
    public final int getEndInset() {
        return -sheet.childWidth;
    }

    @Override
    public final boolean isAnimating(float f) {
        return f > 0.0F;
    }

    @Override
    public final <V extends View> int getViewOffset(V view) {
        return view.getRight() + sheet.innerMargin;
    }

    @Override
    public final int getParentWidth(CoordinatorLayout layout) {
        return layout.getLeft();
    }

    @Override
    public final boolean isLaidOut(View view) {
        // True when the right edge lies left of half the span between the two offsets; for
        // example, a start of 20 and an anchor of -300 give a threshold of (20 + 300) / 2 = 160.
        return view.getRight() < (getStartInset() - getAnchorOffset()) / 2;
    }

    @Override
    public final boolean shouldAnimate(View view, float velocity) {
        // Projects the left edge by velocity times hideFriction and returns true once that
        // magnitude exceeds 0.5.
        float abs = Math.abs((float) view.getLeft() + sheet.hideFriction * velocity);
        return abs > 0.5F;
    }

    @Override
    public final boolean isInside(float velocityX, float velocityY) {
        // Only a mostly horizontal fling counts: |velocityX| must exceed |velocityY| and also the
        // fixed threshold of 500.
        float abs = Math.abs(velocityX);
        if (abs > Math.abs(velocityY)) {
            abs = Math.abs(velocityX);
            sheet.getClass();
            if (abs > 500) {
                return true;
            }

        }
        return false;
    }

    @Override
    public final float getScale(int offset) {
        float anchor = getAnchorOffset();
        // Maps an offset linearly, so the anchor gives 0 and the start inset gives 1; for example,
        // an anchor of -300, a start of 20 and an offset of -140 give 160 / 320 = 0.5.
        return (offset - anchor) / ((float) getStartInset() - anchor);
    }

    @Override
    public final int getMarginEnd(ViewGroup.MarginLayoutParams params) {
        // Both margin getters read leftMargin.
        return params.leftMargin;
    }

    @Override
    public final int getMarginStart(ViewGroup.MarginLayoutParams params) {
        return params.leftMargin;
    }

    @Override
    public final void setMarginStart(ViewGroup.MarginLayoutParams params, int leftMargin) {
        params.leftMargin = leftMargin;
    }

    @Override
    public final void setMargins(ViewGroup.MarginLayoutParams params, int sheetLeft, int leftMargin) {
        // The new margin is applied only while sheetLeft is at most the behavior's parentWidth;
        // otherwise params stay unchanged.
        if (sheetLeft <= sheet.parentWidth) {
            params.leftMargin = leftMargin;
        }

    }

    @Override
    public final int getAnchorOffset() {
        // For example, a child width of 300 and an inner margin of 16 give -316.
        return -sheet.childWidth - sheet.innerMargin;
    }
}
