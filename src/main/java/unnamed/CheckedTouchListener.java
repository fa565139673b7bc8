/*
 * Passes touch events to the gesture detector only while the view is checked, and otherwise
 * reports them as unhandled. The view must implement Checkable or the cast fails.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckedTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public CheckedTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ((Checkable) view).isChecked() ? this.detector.onTouchEvent(event) : false;
    }
}
