/*
 * Draws a small filled circle near the top-right corner of an image view, on top of the image,
 * while showDot is true.
 */
package com.obmeren.pdf.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.DeviceUtils;

public final class DotImageView extends AppCompatImageView {
  public DotImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // The initializer block at the end runs before this body, so dotColor already holds its
    // default when the paint takes it. Flag 1 turns on anti-aliasing.
    this.dotPaint = new Paint(1);
    this.dotPaint.setColor(this.dotColor);

  }

  public final Paint dotPaint;
  public float dotSize;
  public int dotColor;
  public boolean showDot;

  public final float getDotSize() {
    return this.dotSize;
  }

  public final void setDotSize(float value) {
    this.dotSize = value;
  }

  public final int getDotColor() {
    return this.dotColor;
  }

  public final void setDotColor(int value) {
    this.dotColor = value;
  }

  public final boolean getShowDot() {
    return this.showDot;
  }

  public final void setShowDot(boolean value) {
    // Invalidating makes the dot appear or vanish on the next frame.
    this.showDot = value;
    this.invalidate();
  }

  @Override
  public final void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    if (this.showDot) {
      // Dot sits near the top right corner
      float rightEdge = (float) this.getWidth() * 0.96666664F;
      float radius = this.dotSize;
      canvas.drawCircle(rightEdge - radius, (float) this.getHeight() * 0.16666667F + radius, radius, this.dotPaint);
    }

  }

  {
    // Defaults are a 3 dp radius, a red fill and the dot shown.
    this.dotSize = DeviceUtils.dpToPxFloat(3.0F);
    this.dotColor = Color.parseColor("#E94040");
    this.showDot = true;
  }
}
