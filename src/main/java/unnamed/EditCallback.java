package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lanredex.pdfsdk.reader.PEditView;

/**
 * What an edit tool hears from a PEditView: its gestures, raw moves and releases, measuring,
 * the drawing passes before and after the pages, and changes of edit mode and edit type.
 */
public interface EditCallback {
    void onDown(PEditView view, MotionEvent e);

    void onFling(PEditView view);

    void onLongPress(PEditView view, MotionEvent e);

    void onMeasure(PEditView view);

    void onScroll(PEditView view, MotionEvent e1, MotionEvent e2);

    void onShowPress(PEditView view);

    void onSingleTapUp(PEditView view, MotionEvent e);

    void onMove(PEditView view, MotionEvent e);

    void onUp(PEditView view, MotionEvent e);

    void onEditModeChanged(PEditView view, boolean editMode);

    void onEditTypeChanged(PEditView view, PEditView.EditType type);

    void onDrawPre(PEditView view, Canvas canvas, PEditView.TextStyle style);

    void onDrawAfter(PEditView view, Canvas canvas, PEditView.TextStyle style);
}
