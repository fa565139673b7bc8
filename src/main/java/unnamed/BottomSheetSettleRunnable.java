/*
 * Runnable that, when run, calls the bottom sheet behavior's มฒ method with the stored view, the
 * stored state and false, so that call can be posted and run later.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSettleRunnable implements Runnable {
    public final BottomSheetBehavior behavior;
    public final View view;
    public final int state;

    public BottomSheetSettleRunnable(BottomSheetBehavior behavior, View view, int state) {
        this.behavior = behavior;
        this.view = view;
        this.state = state;
    }

    @Override
    public final void run() {
        this.behavior.มฒ(this.view, this.state, false);
    }
}
