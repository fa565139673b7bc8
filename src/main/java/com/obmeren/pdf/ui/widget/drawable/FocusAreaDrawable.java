/*
 * Draws a fixed-size focus marker: an 80 dp rounded square outline with four short tick marks on
 * its edges, all stroked with one antialiased 1 dp paint. The geometry is built once in the
 * constructor, converted to pixels with dpToPxFloat. draw ignores the drawable's bounds, so the
 * marker is always placed from the canvas origin, starting 4 dp below it.
 */
package com.obmeren.pdf.ui.widget.drawable;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import unnamed.DocUtilsKt;

public final class FocusAreaDrawable extends Drawable {
    public final Paint paint;
    public final RectF frameRect;
    public final RectF leftTick;
    public final RectF bottomTick;
    public final RectF topTick;
    public final RectF rightTick;

    public FocusAreaDrawable() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setStrokeWidth(DocUtilsKt.dpToPxFloat(1.0f));
        paint.setStyle(Paint.Style.STROKE);
        this.paint = paint;
        // The frame spans x 0 to 80 dp and y 4 to 84 dp, an 80 dp square shifted 4 dp down.
        this.frameRect = new RectF(0.0f, DocUtilsKt.dpToPxFloat(4.0f), DocUtilsKt.dpToPxFloat(80.0f) + 0.0f, DocUtilsKt.dpToPxFloat(84.0f));
        // A 10 by 0.5 dp horizontal bar inside the left edge, at y 44.25 to 44.75 dp.
        this.leftTick = new RectF(0.0f, DocUtilsKt.dpToPxFloat(44.25f), DocUtilsKt.dpToPxFloat(10.0f) + 0.0f, DocUtilsKt.dpToPxFloat(0.5f) + DocUtilsKt.dpToPxFloat(44.25f));
        // This bar is at the same height as leftTick but sits inside the right edge, at x 70 to 80
        // dp.
        this.bottomTick = new RectF(DocUtilsKt.dpToPxFloat(70.0f), this.leftTick.top, DocUtilsKt.dpToPxFloat(10.0f) + DocUtilsKt.dpToPxFloat(70.0f), DocUtilsKt.dpToPxFloat(0.5f) + this.leftTick.top);
        // A 0.5 by 10 dp vertical bar hanging from the top edge, centred at x 40 dp, at y 4 to 14
        // dp.
        this.topTick = new RectF(DocUtilsKt.dpToPxFloat(39.75f), DocUtilsKt.dpToPxFloat(4.0f), DocUtilsKt.dpToPxFloat(0.5f) + DocUtilsKt.dpToPxFloat(39.75f), DocUtilsKt.dpToPxFloat(4.0f) + DocUtilsKt.dpToPxFloat(10.0f));
        // It has the same x range as topTick but runs from y 74 to 84 dp, so it rises from the
        // bottom edge.
        this.rightTick = new RectF(this.topTick.left, DocUtilsKt.dpToPxFloat(74.0f), DocUtilsKt.dpToPxFloat(0.5f) + this.topTick.left, DocUtilsKt.dpToPxFloat(74.0f) + DocUtilsKt.dpToPxFloat(10.0f));
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNull(canvas, "canvas");
        // Frame corners use a 10 dp radius; the ticks use 1 dp.
        canvas.drawRoundRect(this.frameRect, DocUtilsKt.dpToPxFloat(10.0f), DocUtilsKt.dpToPxFloat(10.0f), this.paint);
        canvas.drawRoundRect(this.leftTick, DocUtilsKt.dpToPxFloat(1.0f), DocUtilsKt.dpToPxFloat(1.0f), this.paint);
        canvas.drawRoundRect(this.topTick, DocUtilsKt.dpToPxFloat(1.0f), DocUtilsKt.dpToPxFloat(1.0f), this.paint);
        canvas.drawRoundRect(this.bottomTick, DocUtilsKt.dpToPxFloat(1.0f), DocUtilsKt.dpToPxFloat(1.0f), this.paint);
        canvas.drawRoundRect(this.rightTick, DocUtilsKt.dpToPxFloat(1.0f), DocUtilsKt.dpToPxFloat(1.0f), this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, which suits a drawable that paints only thin strokes and
        // lets its alpha be changed.
        return -3;
    }
}
