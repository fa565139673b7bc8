/*
 * Draws an image inside a rounded frame. When a drawable is set and drawBorder is on, onDraw first
 * fills a rounded rectangle over the canvas clip bounds in borderColor. It then clips to a rounded
 * rectangle inset by borderWidth and lets the image draw inside it, so only a ring of borderWidth
 * around the image keeps the fill colour. Color, width and radius are read on each draw.
 */
package com.zalratec.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.DocUtilsKt;

// ImageView with configurable border (color, width, radius)
public final class BorderImageView extends AppCompatImageView {

    // Default color: ARGB(25, 0, 0, 0) = rgba(0,0,0,0.098)
    public static final int DEFAULT_BORDER_COLOR = Color.argb(25, 0, 0, 0);
    // Default border width: dpToPx(1f)
    public static final float DEFAULT_BORDER_WIDTH = DocUtilsKt.dpToPxFloat(1.0f);
    // Default border radius: dpToPx(5f)
    public static final float DEFAULT_BORDER_RADIUS = DocUtilsKt.dpToPxFloat(5.0f);

    public boolean drawBorder = true;
    public int borderColor = DEFAULT_BORDER_COLOR;
    public float borderRadius = DEFAULT_BORDER_RADIUS;
    public float borderWidth = DEFAULT_BORDER_WIDTH;
    public final Paint borderPaint;

    // STROKE_OFFSET = dpToPx(1f)
    public static final float STROKE_OFFSET = DocUtilsKt.dpToPxFloat(1.0f);

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        borderPaint = new Paint(1); // ANTI_ALIAS_FLAG
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float radius = borderRadius;
        float width = borderWidth;
        // Without a drawable, or with drawBorder off, no fill is drawn, but the inset clip below
        // is still applied.
        if (getDrawable() != null && drawBorder) {
            Rect clipBounds = canvas.getClipBounds();
            Intrinsics.checkNotNullExpressionValue(clipBounds, "getClipBounds(...)");
            RectF rectF = new RectF(clipBounds);
            borderPaint.setColor(borderColor);
            // drawRoundRect with STROKE_OFFSET padding
            canvas.drawRoundRect(rectF, radius + STROKE_OFFSET, radius + STROKE_OFFSET, borderPaint);
        }
        // clip to rounded rect inset by borderWidth
        canvas.save();
        Path path = new Path();
        // Uses the view's own width and height, not the clip bounds used for the fill, with the
        // same radius on all eight corner values.
        path.addRoundRect(
                new RectF(width, width, getWidth() - width, getHeight() - width),
                new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
                Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }

    public final int getBorderColor() {
        return borderColor;
    }

    /**
     * Takes effect on the next draw; unlike setDrawBorder, this setter and the other two do not
     * call invalidate.
     */
    public final void setBorderColor(int i) {
        borderColor = i;
    }

    public final float getBorderWidth() {
        return borderWidth;
    }

    public final void setBorderWidth(float f) {
        borderWidth = f;
    }

    public final float getBorderRadius() {
        return borderRadius;
    }

    public final void setBorderRadius(float f) {
        borderRadius = f;
    }

    public final boolean getDrawBorder() {
        return drawBorder;
    }

    public final void setDrawBorder(boolean z) {
        drawBorder = z;
        invalidate();
    }
}
