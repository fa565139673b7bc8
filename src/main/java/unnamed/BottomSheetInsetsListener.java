/*
 * Applies window insets to a bottom sheet view. Flags on the BottomSheetBehavior decide whether
 * the view's padding and margins follow the insets, and several behavior fields are updated along
 * the way. Padding on the left, right or bottom becomes the initial padding plus the matching
 * inset. Margins take the first inset set's values, and layout params are reassigned only when a
 * margin actually changed. The insets are returned unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetInsetsListener implements InsetsViewUtils.OnApplyInsetsListener {
    public final BottomSheetBehavior behavior;
    public final boolean fitToContents;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean z) {
        this.behavior = behavior;
        this.fitToContents = z;
    }

    @Override
    public final WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets, InsetsViewUtils.InitialPadding padding) {
        WindowInsetsInfo.Impl impl = insets.impl;
        // Only the first inset set feeds padding and margins; the second is read just for its
        // bottom value.
        InsetValues systemBarInsets = impl.getInsets(7);
        InsetValues gestureInsets = impl.getInsets(32);
        this.behavior.บฬ = systemBarInsets.top;
        boolean isRtl = InsetsViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (this.behavior.ดฤ) {
            this.behavior.ปฐ = insets.getSystemWindowBottom();
            paddingBottom = this.behavior.ปฐ + padding.bottom;
        }
        if (this.behavior.วว) {
            // Start and end are swapped in RTL so the physical left side is always used: RTL with
            // an end padding of 8 and a left inset of 24 gives 32.
            paddingLeft = (isRtl ? padding.end : padding.start) + systemBarInsets.left;
        }
        if (this.behavior.ฬส) {
            paddingRight = (isRtl ? padding.start : padding.end) + systemBarInsets.right;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean z = false;
        if (this.behavior.ถย) {
            if (layoutParams.leftMargin != systemBarInsets.left) {
                layoutParams.leftMargin = systemBarInsets.left;
                z = true;
            }
        }
        if (this.behavior.อฯ) {
            if (layoutParams.rightMargin != systemBarInsets.right) {
                layoutParams.rightMargin = systemBarInsets.right;
                z = true;
            }
        }
        if (this.behavior.ผฮ) {
            if (layoutParams.topMargin != systemBarInsets.top) {
                layoutParams.topMargin = systemBarInsets.top;
                z = true;
            }
        }
        if (z) {
            view.setLayoutParams(layoutParams);
        }
        // Top padding always keeps its current value.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.fitToContents) {
            this.behavior.ะอ = gestureInsets.bottom;
        }
        // ยฟ() runs whenever the bottom padding or the gesture bottom value may have been updated.
        if (this.behavior.ดฤ || this.fitToContents) {
            this.behavior.ยฟ();
        }
        return insets;
    }
}
