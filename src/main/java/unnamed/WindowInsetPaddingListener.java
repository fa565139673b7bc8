/*
 * Applies the window's top inset to a view when insets arrive. It grows the view's fixed height,
 * when one is given, by the inset. It also sets the top padding to the base padding plus the
 * inset. Base values are kept in fields, so repeated calls do not add the inset twice.
 */
package unnamed;

import android.view.View;

public final class WindowInsetPaddingListener implements OnInsetsListener {
    public final int height;
    public final View view;
    public final int topPadding;

    public WindowInsetPaddingListener(View view, int i, int i2) {
        this.height = i;
        this.view = view;
        this.topPadding = i2;
    }

    @Override 
    public final InsetsState onApplyWindowInsets(View view, InsetsState insets) {
        int topInset = insets.impl.getInsets(7).top;
        int i = this.height;
        // A negative height, such as -1, leaves the layout height as it is and adjusts only the
        // padding.
        if (i >= 0) {
            View view2 = this.view;
            view2.getLayoutParams().height = i + topInset;
            // Setting the same params object again asks the view to lay out again; changing the
            // field alone would not.
            view2.setLayoutParams(view2.getLayoutParams());
        }
        View view3 = this.view;
        // For example, a base padding of 16 and an inset of 24 give a top padding of 40. The left,
        // right and bottom padding are kept as they are.
        view3.setPadding(view3.getPaddingLeft(), this.topPadding + topInset, view3.getPaddingRight(), view3.getPaddingBottom());
        // The insets are returned unchanged, so they are not consumed here.
        return insets;
    }
}
