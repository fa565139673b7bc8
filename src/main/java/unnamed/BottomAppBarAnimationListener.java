/*
 * Finishes a bottom app bar animation. Unless the animation was cancelled, it swaps in any pending
 * menu and then moves the action menu view for the stored alignment mode and fab visibility.
 * Cancel only sets a flag for onAnimationEnd to check, because Animator still calls onAnimationEnd
 * after onAnimationCancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final int alignmentMode;
    public final boolean showFab;
    public final ActionMenuView menuView;

    public boolean cancelled;

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int alignmentMode, boolean show) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.alignmentMode = alignmentMode;
        this.showFab = show;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bar = this.bottomAppBar;
            int pendingMenuResId = bar.pendingMenuResId;
            // A nonzero pending id means a new menu is inflated here, and that fact is passed as
            // translateActionMenuView's last argument.
            boolean showOptionalMenuItemAndTapAnimation = pendingMenuResId != 0;
            if (pendingMenuResId != 0) {
                // The pending id is cleared before inflating, so the same menu is not inflated
                // again on a later end.
                bar.pendingMenuResId = 0;
                bar.getMenu().clear();
                bar.inflateMenu(pendingMenuResId);
            }
            bar.translateActionMenuView(this.menuView, this.alignmentMode, this.showFab, showOptionalMenuItemAndTapAnimation);
        }
    }
}
