package com.lanredex.pdfsdk.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import unnamed.EditCallback;

/**
 * Base of the edit tools a PEditView drives. The view's gestures arrive here as touch down, drag
 * (move), release and long press; the drawing pass after the page goes to onDraw. Every hook does
 * nothing unless a tool overrides it.
 */
public abstract class PEditBase implements EditCallback {
    public final Context context;

    public PEditBase(Context context) {
        this.context = context;
    }

    public void onTouchDown(PEditView target, MotionEvent event) {
    }

    public void onDragHandle(PEditView target, MotionEvent event) {
    }

    public void onActionUp(PEditView target, MotionEvent event) {
    }

    public void onDraw(PEditView target, Canvas canvas, PEditView.TextStyle style) {
    }

    /**
     * PDocView shows one page at a time and has no scroll or zoom gestures of its own, so there is
     * nothing here to switch.
     */
    public static void setGesturesEnabled(PEditView target, boolean scroll, boolean zoom) {
    }

    @Override
    public void onDown(PEditView view, MotionEvent e) {
        onTouchDown(view, e);
    }

    @Override
    public void onMove(PEditView view, MotionEvent e) {
        onDragHandle(view, e);
    }

    @Override
    public void onUp(PEditView view, MotionEvent e) {
        onActionUp(view, e);
    }

    @Override
    public void onDrawAfter(PEditView view, Canvas canvas, PEditView.TextStyle style) {
        onDraw(view, canvas, style);
    }

    @Override
    public void onLongPress(PEditView view, MotionEvent e) {
    }

    @Override
    public void onEditTypeChanged(PEditView view, PEditView.EditType type) {
    }

    @Override
    public void onFling(PEditView view) {
    }

    @Override
    public void onMeasure(PEditView view) {
    }

    @Override
    public void onScroll(PEditView view, MotionEvent e1, MotionEvent e2) {
    }

    @Override
    public void onShowPress(PEditView view) {
    }

    @Override
    public void onSingleTapUp(PEditView view, MotionEvent e) {
    }

    @Override
    public void onEditModeChanged(PEditView view, boolean editMode) {
    }

    @Override
    public void onDrawPre(PEditView view, Canvas canvas, PEditView.TextStyle style) {
    }
}
