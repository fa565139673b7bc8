/*
 * Image view that clips whatever super.dispatchDraw draws to the largest circle centered in its
 * bounds.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.absbase.ui.widget.RippleImageView;


public final class CircularRippleImageView extends RippleImageView {
    public CircularRippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Path path = new Path();
        float centerX = (float)this.getWidth() / 2.0F;
        float centerY = (float)this.getHeight() / 2.0F;
        // The radius is the smaller half-side: a 120 by 80 view gives center (60, 40) and radius
        // 40.
        float radius = centerX < centerY ? centerX : centerY;
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
