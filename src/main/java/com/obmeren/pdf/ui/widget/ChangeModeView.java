/*
 * Touch surface over a camera preview; it draws nothing itself and sorts each gesture into a pinch
 * zoom, a horizontal swipe or a tap to focus. Every event first goes to a ScaleGestureDetector
 * backed by a ZoomScaleListener. When the last finger lifts, a mostly horizontal move of more than
 * 30 pixels goes to the horizontal move listener, as long as capture is not locked or busy. Any
 * other lift sends its coordinates to the focus listener.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.ui.CaptureFragment;

import unnamed.CustomCameraManager;
import unnamed.ZoomScaleListener;

public final class ChangeModeView extends View {
    public CustomCameraManager camera;
    public float lastX;
    public float lastY;
    /**
     * Reset to true on every down and cleared by a detected swipe, so setShouldFocus only changes
     * the outcome if it is called between a down and its up.
     */
    public boolean shouldFocus;
    public Function2<? super Float, ? super Float, Unit> cameraFocusListener;
    public OnHorizontalMovedListener horizontalMovedListener;
    public boolean hasMoved;
    public final float minScale;
    public final float maxScale;
    public float zoomScale;
    public final ScaleGestureDetector scaleDetector;

    public ChangeModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.zoomScale = 1.0F;
        this.minScale = 1.0F;
        this.maxScale = 4.0F;
        this.shouldFocus = true;
        ZoomScaleListener listener = new ZoomScaleListener(this);
        this.scaleDetector = new ScaleGestureDetector(this.getContext(), listener);
    }

    public final Function2<Float, Float, Unit> getCameraFocusListener() {
        return (Function2<Float, Float, Unit>) this.cameraFocusListener;
    }

    public final boolean getShouldFocus() {
        return this.shouldFocus;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Cleared on the first finger's down, before the detector runs, so scaling anywhere in the
        // gesture blocks the swipe below.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.hasMoved = false;
        }
        this.scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        // getAction() keeps pointer-index bits, but the down and up codes of extra fingers match
        // neither case, so only the first down and the final up are handled here.
        switch(event.getAction()) {
            case 0:
                this.lastX = x;
                this.lastY = y;
                this.shouldFocus = true;
                break;
            case 1:
                // For a down at (100, 200), an up at (60, 210) gives deltaX -40 and deltaY 10,
                // which is a swipe with toLeft true; an up at (120, 200) gives 20, too short, so
                // that point is focused.
                float deltaX = x - this.lastX;
                float deltaY = y - this.lastY;
                // A mostly horizontal swipe goes to the horizontal move listener instead of focusing
                if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > 30.0F) {
                    float scale = CaptureFragment.currentScale;
                    // The swipe is not reported while HistoryItemFragment2.isLocked is set, while
                    // CaptureFragment.processingCount is above zero, or after a scale in this
                    // gesture, but it still suppresses focusing.
                    if (!HistoryItemFragment2.isLocked && CaptureFragment.processingCount <= 0 && !this.hasMoved) {
                        OnHorizontalMovedListener listener = this.horizontalMovedListener;
                        if (listener != null) {
                            listener.onHorizontalMoved(deltaX < 0.0F);
                        }
                    }

                    this.shouldFocus = false;
                }

                this.lastX = x;
                this.lastY = y;
                if (this.shouldFocus) {
                    Function2<? super Float, ? super Float, Unit> focusListener =
                            this.cameraFocusListener;
                    if (focusListener != null) {
                        focusListener.invoke(x, y);
                    }
                }
        }

        // Returning true for every event keeps the whole gesture coming here, including the moves
        // and extra fingers the scale detector needs.
        return true;
    }

    public final void setCamera(CustomCameraManager camera) {
        Intrinsics.checkNotNullParameter(camera, "camera");
        this.camera = camera;
    }

    public final void setCameraFocusListener(Function2<? super Float, ? super
    Float, Unit> listener) {
        this.cameraFocusListener = listener;
    }

    public final void setHorizontalMovedListener(OnHorizontalMovedListener
                                                         listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.horizontalMovedListener = listener;
    }

    public final void setShouldFocus(boolean shouldFocus) {
        this.shouldFocus = shouldFocus;
    }

    public interface OnHorizontalMovedListener {
        void onHorizontalMoved(boolean toLeft);
    }
}
