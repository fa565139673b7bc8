/*
 * Reports a tap on each finger lift, resetting the pressed flag first when the previous tap was
 * more than 300 ms earlier.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TapGestureListener implements View.OnTouchListener {
    public final TapTarget target;

    public TapGestureListener(TapTarget tapTarget) {
        this.target = tapTarget;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        TapTarget tapTarget = this.target;
        tapTarget.getClass();
        // Action 1 is ACTION_UP, so presses and moves are ignored.
        if (event.getAction() == 1) {
            long currentTimeMillis = System.currentTimeMillis() - tapTarget.lastTouchTime;
            // A negative gap covers clock changes; for example lifts at 1000 and 1500 ms give 500,
            // which clears pressed before onTap.
            if (currentTimeMillis < 0 || currentTimeMillis > 300) {
                tapTarget.pressed = false;
            }
            tapTarget.onTap();
            tapTarget.pressed = true;
            tapTarget.lastTouchTime = System.currentTimeMillis();
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
