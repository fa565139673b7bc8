/*
 * Rectangular colour swatch built on CheckableImageView; after the superclass draws, it fills the
 * padded content area with the current colour. A positive cornerRadius rounds the corners, zero or
 * a negative value gives sharp ones, and each setter triggers a redraw.
 */
package com.zalratec.pdf.doceditbar;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public final class RectColorView extends CheckableImageView<Float> {

  public final Paint paint;
  @ColorInt public int color;
  public float cornerRadius;

  public RectColorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RectColorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    this.paint = paint;
    color = Color.LTGRAY;
  }

  @Override
  public final void onDraw(@NonNull Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    // The fill is drawn after the superclass, so it covers whatever the image view drew inside the
    // padding.
    super.onDraw(canvas);
    Paint paint = this.paint;
    paint.setColor(color);
    // Only strictly positive radii take the rounded path; the field's default of 0 draws a plain
    // rectangle.
    if (cornerRadius > 0.0f) {
      canvas.drawRoundRect(
        getPaddingLeft(),
        getPaddingTop(),
        getWidth() - getPaddingRight(),
        getHeight() - getPaddingBottom(),
        cornerRadius,
        cornerRadius,
        paint
      );
    } else {
      canvas.drawRect(
        getPaddingLeft(),
        getPaddingTop(),
        getWidth() - getPaddingRight(),
        getHeight() - getPaddingBottom(),
        paint
      );
    }
  }

  public final int getColor() {
    return color;
  }

  public final void setColor(@ColorInt int color) {
    this.color = color;
    invalidate();
  }

  public final float getCornerRadius() {
    return cornerRadius;
  }

  public final void setCornerRadius(float cornerRadius) {
    this.cornerRadius = cornerRadius;
    invalidate();
  }
}
