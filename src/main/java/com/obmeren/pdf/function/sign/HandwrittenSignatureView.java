/*
 * Captures a finger-drawn signature as a single Path and draws it with one black, round-capped 14
 * px stroke paint. A touch down starts a new subpath at the finger and a move extends it to the
 * new point, calling the optional down and drawn callbacks along the way. Because every stroke
 * lives in the same Path and shares the same paint, clear() wipes them all and setPaintColor
 * recolours strokes already drawn.
 */
package com.obmeren.pdf.function.sign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public final class HandwrittenSignatureView extends View {

    public final Paint paint;

    @NonNull
    public Path mPath;

    /**
     * Position of the previous touch event, the start of the next segment.
     */
    public float lastX;

    public float lastY;

    @Nullable
    public Function0<Unit> onClickDownListener;

    /**
     * Called after each movement that adds to the path, not on a bare tap.
     */
    @Nullable
    public Function0<Unit> pathHasDrawListener;

    public HandwrittenSignatureView(@NonNull Context mContext, @NonNull AttributeSet attr) {
        super(mContext, attr);
        Paint paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(14F);
        this.paint = paint;

        Path mPath = new Path();
        this.mPath = mPath;
    }

    @NonNull
    public final Path getMPath() {
        return this.mPath;
    }

    public final void setMPath(@NonNull Path mPath) {
        Intrinsics.checkNotNullParameter(mPath, "<set-?>");
        this.mPath = mPath;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawPath(this.mPath, this.paint);
    }

    /**
     * event.getAction() is not masked, so only single-finger down and move are handled; up, cancel
     * and pointer events change nothing but still redraw.
     */
    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                final Function0<Unit> onClickDownListener = this.onClickDownListener;
                if (onClickDownListener != null) {
                    onClickDownListener.invoke();
                }
                this.mPath.moveTo(event.getX(), event.getY());
                this.lastX = event.getX();
                this.lastY = event.getY();
            }
            case MotionEvent.ACTION_MOVE -> {
                // With the previous point as control point, the quadratic curve runs straight from
                // the last point to the current one, so a stroke is a chain of short line
                // segments.
                this.mPath.quadTo(this.lastX, this.lastY, event.getX(), event.getY());
                final Function0<Unit> pathHasDrawListener = this.pathHasDrawListener;
                if (pathHasDrawListener != null) {
                    pathHasDrawListener.invoke();
                }
                this.lastX = event.getX();
                this.lastY = event.getY();
            }
        }
        invalidate();
        // Returning true claims the whole gesture, which is what makes the view receive the
        // following move events.
        return true;
    }

    /** Removes every stroke drawn so far. */
    public final void clear() {
        this.mPath.reset();
        invalidate();
    }

    @Nullable
    public final Function0<Unit> getOnClickDownListener() {
        return this.onClickDownListener;
    }

    public final void setOnClickDownListener(@Nullable Function0<Unit> callback) {
        this.onClickDownListener = callback;
    }

    public final Function0<Unit> getPathHasDrawListener() {
        return this.pathHasDrawListener;
    }

    public final void setPathHasDrawListener(@Nullable Function0<Unit> callback) {
        this.pathHasDrawListener = callback;
    }

    /**
     * Changes the colour of the single shared paint, so existing strokes are redrawn in the new
     * colour as well.
     */
    public final void setPaintColor(@ColorInt int color) {
        this.paint.setColor(color);
        invalidate();
    }
}
