/*
 * Seek bar redrawn as a thin track with one tick per step and a ring-shaped thumb. After the
 * superclass draws, onDraw builds a single path holding a 3px bar inset 30px from each side, plus
 * a 15px tick at every step from 0 to max, and fills it with the track paint. It then draws the
 * thumb at the current progress as a background-coloured disc inside a white ring.
 */
package com.zalratec.pdf.doceditbar;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import pdf.document.scanner.pro.R;

import unnamed.DocUtilsKt;
import unnamed.ResourceUtils;

public final class LevelSeekBar extends AppCompatSeekBar {

  public final Paint trackPaint;
  public final Paint thumbPaint;

  public static final int BACKGROUND_COLOR = ResourceUtils.getColor(R.color.default_content_background);
  public static final float STROKE_WIDTH = DocUtilsKt.dpToPxFloat(2f);

  public LevelSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LevelSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(ResourceUtils.getColor(R.color.font_size_bar_seekbar_bg));
    paint.setStyle(Paint.Style.FILL);
    trackPaint = paint;
    thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  @Override
  public final void onDraw(@NonNull Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    super.onDraw(canvas);

    float top = this.getHeight() / 2f;
    // Pixel distance between steps across the inset track; for example, width 660 and max 6 give
    // 100, so ticks sit at x 30, 130, … 630.
    float width = (this.getWidth() - 60f) / getMax();
    Path path = new Path();
    path.moveTo(30f, top);
    path.addRect(
      30f,
      top - 3,
      canvas.getWidth() - 30f,
      top,
      Path.Direction.CCW
    );

    int step = 0;
    int end = getMax();

    // Runs once for every step from 0 to max inclusive.
    if (step <= end) {
      do {
        float start = step * width + 30f;
        path.moveTo(start, top);
        float rectTop = top - 15f;
        if (step == 0) {
          float rectRight = start + 2;
          path.addRect(start, rectTop, rectRight, top, Path.Direction.CCW);
        } else if (step == getMax()) {
          // The last tick is placed so it ends at width - 30 instead of starting there, which
          // keeps it inside the bar: with width 660 it spans 628 to 630.
          float rectLeft = getWidth() - 2 - 30f;
          float rectRight = getWidth() - 30f;
          path.addRect(rectLeft, rectTop, rectRight, top, Path.Direction.CCW);
        } else {
          float rectRight = start + 2;
          path.addRect(start, rectTop, rectRight, top, Path.Direction.CCW);
        }

        if (step == end) {
          break;
        }
        ++step;
      } while (true);
    }

    path.close();
    canvas.drawPath(path, trackPaint);
    Paint paint = thumbPaint;
    float progress = (float) getProgress();
    // The thumb centre uses the same step spacing, so it lands on the tick for the current
    // progress.
    float cx = progress * width + 30f;
    float cy = top;
    paint.setColor(BACKGROUND_COLOR);
    paint.setStyle(Paint.Style.FILL);
    // The fill radius is reduced by the stroke width so the disc sits inside the white ring, whose
    // stroke is centred at radius 30.
    canvas.drawCircle(cx, cy, 30f - STROKE_WIDTH, paint);
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(STROKE_WIDTH);
    canvas.drawCircle(cx, cy, 30f, paint);
  }
}
