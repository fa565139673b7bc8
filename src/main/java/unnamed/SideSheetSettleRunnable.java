/*
 * Settles a side sheet to the stored target state when run. It reads the sheet's view from the
 * behavior's weak reference and does nothing if that view is no longer there.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSettleRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int targetState;

    public SideSheetSettleRunnable(SideSheetBehavior behavior, int i) {
        this.behavior = behavior;
        this.targetState = i;
    }

    @Override
    public final void run() {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        View view = (View) sideSheetBehavior.viewRef.get();
        if (view != null) {
            sideSheetBehavior.startSettling(view, this.targetState, false);
        }
    }
}
