package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lanredex.pdfsdk.reader.PEditView;

/**
 * An edit tool as a PEditView drives it: the view's callbacks (EditCallback) arrive under the
 * tool's own names, touch down, move (scroll), release, tap, the drawing passes and the edit type
 * and edit mode changes.
 */
public interface ToolHandler extends EditCallback {
    void onFocusChanged(PEditView target, boolean hasWindow);

    void onAttach(PEditView target);

    void onActionDown(PEditView target, MotionEvent e);

    void onActionMove(PEditView target, MotionEvent e1, MotionEvent e2);

    void onActionUp(PEditView target, MotionEvent e);

    void onDoubleTap(PEditView target, MotionEvent e);

    void onSingleTap(PEditView target, MotionEvent e);

    void onDetach(PEditView target);

    void onDraw(PEditView target, Canvas canvas, PEditView.TextStyle style);

    void onDrawBackground(PEditView target, Canvas canvas, PEditView.TextStyle style);

    void onTypeChanged(PEditView target, PEditView.EditType editType);

    void onFinish(PEditView target);

    @Override
    default void onDown(PEditView view, MotionEvent e) {
        onActionDown(view, e);
    }

    @Override
    default void onScroll(PEditView view, MotionEvent e1, MotionEvent e2) {
        onActionMove(view, e1, e2);
    }

    @Override
    default void onUp(PEditView view, MotionEvent e) {
        onActionUp(view, e);
    }

    @Override
    default void onSingleTapUp(PEditView view, MotionEvent e) {
        onSingleTap(view, e);
    }

    @Override
    default void onDrawPre(PEditView view, Canvas canvas, PEditView.TextStyle style) {
        onDrawBackground(view, canvas, style);
    }

    @Override
    default void onDrawAfter(PEditView view, Canvas canvas, PEditView.TextStyle style) {
        onDraw(view, canvas, style);
    }

    @Override
    default void onEditTypeChanged(PEditView view, PEditView.EditType type) {
        onTypeChanged(view, type);
    }

    @Override
    default void onEditModeChanged(PEditView view, boolean editMode) {
        onFocusChanged(view, editMode);
    }

    @Override
    default void onMove(PEditView view, MotionEvent e) {
    }

    @Override
    default void onFling(PEditView view) {
    }

    @Override
    default void onMeasure(PEditView view) {
    }

    @Override
    default void onShowPress(PEditView view) {
    }
}
