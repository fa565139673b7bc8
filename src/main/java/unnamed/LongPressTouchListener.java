/*
 * Detects a long press on a RecyclerView by timing how long a touch stays down near where it
 * started. ACTION_DOWN copies the event and schedules longPressRunnable on the handler after
 * longPressTimeout. ACTION_UP, a move beyond the slop, or a cancel removes that pending run. If
 * the runnable fires first, it reports the saved event to the listener and sets
 * longPressTriggered. ACTION_UP stores that flag as the view's tag before performing a click, so
 * the click handler can tell the two gestures apart.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class LongPressTouchListener implements RecyclerView.ue20ue16 {
    public final GestureHelper.OnLongPressListener listener;
    public final Handler handler;
    public final RecyclerView view;
    public final long longPressTimeout;

    public MotionEvent downEvent;
    public boolean longPressTriggered;
    public int downX, downY;
    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public final void run() {
            if (downEvent != null) {
                longPressTriggered = true;
                listener.onLongPress(downEvent);
                // Clearing the copy stops the listener from being called twice for the same press.
                downEvent = null;
            }
        }
    };

    public LongPressTouchListener(GestureHelper.OnLongPressListener listener, Handler handler, RecyclerView view, long longPressTimeout) {
        this.listener = listener;
        this.handler = handler;
        this.view = view;
        this.longPressTimeout = longPressTimeout;
        this.longPressTriggered = false;
    }

    @Override
    public final boolean ะ(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stale state from an earlier press is reset before the new timer is posted.
                longPressTriggered = false;
                handler.removeCallbacks(longPressRunnable);
                downX = x;
                downY = y;
                // A copy is kept because the passed MotionEvent may be reused by the framework
                // after this call returns.
                downEvent = MotionEvent.obtain(event);
                handler.postDelayed(longPressRunnable, longPressTimeout);
                break;
            case MotionEvent.ACTION_UP:
                downEvent = null;
                handler.removeCallbacks(longPressRunnable);
                view.setTag(longPressTriggered);
                view.performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: after a down at (100,100), a move to (151,100) exceeds the 50-pixel
                // slop and cancels the long press, while (150,100) does not.
                int touchSlop = 50;
                if (Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop) {
                    downEvent = null;
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                break;
        }
        // Returning false never intercepts, so the RecyclerView and its children still receive
        // every event.
        return false;
    }

    @Override
    public final void ด(MotionEvent event) {
        // no-op
    }

    @Override
    public final void ษ(boolean disallowIntercept) {
        // no-op
    }
}
