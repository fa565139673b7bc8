/*
 * Draws the view's image inside a circular lens: when a drawable is set, onDraw paints a shadowed
 * white disc centred in the view, clips the canvas to a circle 2 dp smaller and lets the image
 * view draw into that clip, leaving a 2 dp white ring around the image. The two paints are built
 * once in the constructor and reused on every draw.
 */
package com.obmeren.pdf.function.crop;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.DocUtilsKt;

public final class EnlargeImageView extends AppCompatImageView {
    public static final int SHADOW_COLOR = Color.parseColor("#33000000");
    public final Paint shadowPaint;
    public final Paint borderPaint;

    public EnlargeImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public EnlargeImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Paint boxBlurFilter = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Blur radius 5 dp, no horizontal offset and a 2 dp downward offset, so the shadow falls
        // below the disc.
        boxBlurFilter.setShadowLayer(DocUtilsKt.dpToPxFloat(5.0f), 0.0f, DocUtilsKt.dpToPxFloat(2.0f), SHADOW_COLOR);
        this.shadowPaint = boxBlurFilter;
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The circular clip set below stays in force through super.onDraw and is undone by the
        // restore at the end, so it never reaches later drawing.
        canvas.save();
        if (getDrawable() != null) {
            float centerX = ((float) getWidth()) / 2.0f;
            float centerY = ((float) getHeight()) / 2.0f;
            // the shorter side is halved as an int before scaling
            float radius = Math.min(getWidth(), getHeight()) / 2 * 0.9f;
            this.shadowPaint.setColor(SHADOW_COLOR);
            Unit unit = Unit.INSTANCE;
            canvas.drawCircle(centerX, centerY, radius, this.shadowPaint);
            // -1 is opaque white; the border paint keeps its default fill style, so this disc
            // covers the shadow disc and only the shadow outside it stays visible.
            this.borderPaint.setColor(-1);
            canvas.drawCircle(centerX, centerY, radius, this.borderPaint);
            Path path = new Path();
            path.addCircle(centerX, centerY, radius - DocUtilsKt.dpToPxFloat(2.0f), Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
        canvas.restore();
    }
}
