/*
 * Changes only measurement; drawing is left to AppCompatImageView.
 */
package com.obmeren.pdf.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Takes the full given width and a height that keeps the drawable's aspect ratio.
 */
public final class FitWidthImageView extends AppCompatImageView {
  public FitWidthImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable d = this.getDrawable();
    if (d != null) {
      int w = d.getIntrinsicWidth();
      int h = d.getIntrinsicHeight();
      // An intrinsic size of 400 by 300 gives a ratio of 0.75, so a spec width of 800 gives a
      // height of 600.
      float r = (float) h / (float) w;
      // The spec size is used whatever its mode, and the height spec is ignored.
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // ceil rounds up, so a width of 1000 at ratio 1/3 gives 334, not 333.
      int height = (int) (float) Math.ceil((double) ((float) width * r));
      this.setMeasuredDimension(width, height);
    } else {
      // With no drawable, the normal ImageView measuring applies.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

  }
}
