/*
 * Turns vertical drags on a header into offsets relative to where the finger went down. A down
 * event stores downY and invokes onDown, and each later move event passes the current y minus
 * downY to verticalOffset. Both callbacks are optional and skipped when null.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import pdf.document.scanner.pro.R;


public final class ScrollResultHeader extends FrameLayout {
    public float downY;
    public Function1<? super Float, Unit> verticalOffset;
    public Function0<Unit> onDown;

    public ScrollResultHeader(Context context, AttributeSet attributeSet1) {
        this(context, attributeSet1, 0);
    }

    public ScrollResultHeader(Context context, AttributeSet attributeSet1, int defStyleAttr) {
        super(context, attributeSet1, defStyleAttr);
        // Inflates the header layout straight into this FrameLayout, so its children exist as soon
        // as the constructor returns.
        inflate(context, R.layout.layout_ocr_result_header, this);
    }

    public final float getDownY() {
        return this.downY;
    }

    public final Function0<Unit> getOnDown() {
        return this.onDown;
    }

    public final Function1<Float, Unit> getVerticalOffset() {
        return (Function1) this.verticalOffset;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Action 0 is ACTION_DOWN; the stored y is the origin for all later offsets.
            case 0:
                this.downY = event.getY();
                Function0<Unit> callback = this.onDown;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            // Action 2 is ACTION_MOVE. For example, down at y = 100 and move to y = 160 reports
            // +60, and moving back up to 40 reports -60.
            case 2:
                float f2 = event.getY();

                Function1<? super Float, Unit> function1 = this.verticalOffset;
                if (function1 != null) {
                    function1.invoke(f2 - this.downY);
                }
                break;
            default:
                break;
        }
        // Returning true for every event, including the down, is what makes the later move events
        // come to this view.
        return true;
    }

    public final void setDownY(float f) {
        this.downY = f;
    }

    public final void setOnDown(Function0<Unit> callback) {
        this.onDown = callback;
    }

    public final void setVerticalOffset(Function1<? super Float, Unit> function1) {
        this.verticalOffset = function1;
    }
}
