/*
 * Circular colour swatch that draws a filled circle of the current colour centred in the view and,
 * while checked, a ring of the same colour around it. Sizes come from XML attributes with dp
 * defaults, and both setters redraw the view.
 */
package com.zalratec.pdf.doceditbar;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import unnamed.DocUtilsKt;

public final class CircleColorView extends View {

  @ColorInt public int color;
  public float diameter;
  public float checkedDiameter;
  public float strokeWidth;
  public final Paint paint;
  public boolean checked;

  public CircleColorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleColorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    color = Color.LTGRAY;
    diameter = DocUtilsKt.dpToPxFloat(24f);
    checkedDiameter = DocUtilsKt.dpToPxFloat(32f);
    strokeWidth = DocUtilsKt.dpToPxFloat(2f);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paint = paint;
    // Attributes are read by index in the styleable array: index 1 is the fill diameter, 0 the
    // checked ring diameter and 2 the ring stroke width. They default to 24dp, 32dp and 2dp.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, pdf.document.scanner.pro.R.styleable.CircleColorView);
    Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
    diameter = typedArray.getDimension(1, DocUtilsKt.dpToPxFloat(24f));
    checkedDiameter = typedArray.getDimension(0, DocUtilsKt.dpToPxFloat(32f));
    strokeWidth = typedArray.getDimension(2, DocUtilsKt.dpToPxFloat(2f));
    typedArray.recycle();
  }

  @Override
  public final void onDraw(@NonNull Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    super.onDraw(canvas);
    // In the layout editor only the superclass drawing happens.
    if (isInEditMode()) return;

    float right = (float) getWidth() / 2.0f;
    float bottom = (float) getHeight() / 2.0f;
    Paint paint = this.paint;
    paint.setColor(color);
    // The style must be reset to FILL on each draw because the checked ring leaves the paint in
    // STROKE mode.
    paint.setStyle(Paint.Style.FILL);
    canvas.drawCircle(right, bottom, diameter / 2.0f, paint);

    if (!checked) return;
    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(Paint.Style.STROKE);
    // The ring is centred on its stroke line, so a 32dp diameter with a 2dp stroke spans radius
    // 15dp to 17dp. That lies outside the 12dp fill radius and leaves a 3dp gap.
    canvas.drawCircle(right, bottom, checkedDiameter / 2.0f, paint);
  }

  public final boolean getChecked() {
    return checked;
  }

  public final void setChecked(boolean checked) {
    this.checked = checked;
    invalidate();
  }

  public final int getColor() {
    return color;
  }

  public final void setColor(@ColorInt int color) {
    this.color = color;
    invalidate();
  }
}
