/*
 * Seek bar for choosing an alpha value from 0 to 255. It is drawn as a checkerboard bitmap under a
 * gradient from startColor to endColor, and getColor returns endColor at the chosen alpha. When
 * the thumb limit is on, the progress range is widened to cover the padding, and startProgress and
 * endProgress mark where the usable track begins and ends. setAlpha, the clamping listener and
 * getCorrectProgress convert between alpha and this shifted progress. setThumbLimitEnabled posts
 * its recalculation so that it runs after layout, when the width is known.
 */
package com.zalratec.pdf.doceditbar;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import pdf.document.scanner.pro.R;

import unnamed.AppContextHolder;
import unnamed.DocUtilsKt;
import unnamed.IAlphaBar;
import unnamed.OnAlphaChangedListener;

public final class AlphaBar extends AppCompatSeekBar implements IAlphaBar {

  /**
   * Upper alpha bound; it becomes the seek bar max in onFinishInflate and caps getCorrectProgress.
   */
  public final int maxAlpha;
  public final Bitmap transparentBitmap;
  public final Paint paint;
  public final Rect bitmapRect;
  public final RectF barRect;
  @ColorInt public int startColor;
  @ColorInt public int endColor;
  public boolean thumbLimitEnabled;
  /**
   * startProgress and endProgress hold meaningful values only after updateThumbLimit has run; both
   * stay 0 until then.
   */
  public int startProgress;
  public int endProgress;

  public static final float CORNER_RADIUS = DocUtilsKt.dpToPxFloat(10f);

  public AlphaBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AlphaBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    maxAlpha = 255;
    startColor = Color.LTGRAY;
    endColor = Color.LTGRAY;
    Context appContext = AppContextHolder.appContext;
    Intrinsics.checkNotNull(appContext);
    Bitmap decodeResource = BitmapFactory.decodeResource(
      appContext.getResources(), R.drawable.transparent_bar);
    Intrinsics.checkNotNullExpressionValue(decodeResource, "decodeResource(...)");
    transparentBitmap = decodeResource;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    bitmapRect = new Rect();
    barRect = new RectF();
  }

  @Override
  @SuppressLint("DrawAllocation")
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    Rect bitmapRect = this.bitmapRect;
    // Each rectangle is filled only while it is empty, so it is set on the first measure pass and
    // kept afterwards, even if the view is later measured at another size.
    if (bitmapRect.isEmpty()) {
      bitmapRect.set(0, 0, transparentBitmap.getWidth(), transparentBitmap.getHeight());
    }
    RectF barRect = this.barRect;
    if (barRect.isEmpty()) {
      // barRect is the padded content area where both the bitmap and the gradient are drawn.
      barRect.set(
        getPaddingStart(), getPaddingTop(),
        getMeasuredWidth() - getPaddingEnd(), getMeasuredHeight() - getPaddingBottom()
      );
    }
  }

  @Override
  public final void onDraw(@NonNull Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    Paint paint = this.paint;
    // The bitmap is scaled from its full size into barRect, giving the transparent backdrop that
    // the gradient is laid over.
    canvas.drawBitmap(transparentBitmap, bitmapRect, barRect, paint);
    float barWidth = (float) getWidth() - getPaddingStart() - getPaddingEnd();
    // A new shader is built on every draw so colour changes from setColors show up. Stops 0 and
    // 0.1 both hold startColor, so the first tenth of the width is solid startColor and the blend
    // to endColor spans the remaining 90%.
    paint.setShader(
      new LinearGradient(
        0f, 0f, barWidth, 0f,
        new int[] {startColor, startColor, endColor},
        new float[] {0f, 0.1f, 1f},
        Shader.TileMode.CLAMP)
    );
    float cornerRadius = CORNER_RADIUS;
    canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, paint);
    // The thumb and progress drawn by the superclass go on top of the custom bar.
    super.onDraw(canvas);
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    // Max stays 255 until updateThumbLimit replaces it with a larger range.
    setMax(maxAlpha);
  }

  @Override
  public void setAlpha(int alpha) {
    // Without the limit, progress equals alpha directly.
    if (!thumbLimitEnabled) {
      setProgress(alpha);
      return;
    }
    // With the limit, alpha is shifted by startProgress; for example, startProgress 23 and alpha
    // 100 give progress 123. Alpha 0 and 255 are pinned to the two ends of the clamped range.
    int progress;
    if (alpha == 0) {
      progress = startProgress;
    } else if (alpha == maxAlpha) {
      progress = endProgress+2;
    } else {
      progress = alpha + startProgress;
    }
    setProgress(progress);
  }

  @Override
  public void setOnAlphaChangedListener(@Nullable OnAlphaChangedListener listener) {
    setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Clamping happens only with the limit on. Any progress at or below startProgress, or at
        // or beyond endProgress + 2, is set back to that bound, which keeps the thumb off the
        // padding.
        if (!thumbLimitEnabled) {
          return;
        }
        int l = startProgress;
        int r = endProgress + 2;
        if (progress <= l) {
          if (seekBar != null) seekBar.setProgress(l);
        } else if (progress >= r) {
          if (seekBar != null) seekBar.setProgress(r);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // The listener fires only when a drag ends, not on each progress change. When the limit is
        // on, the value is first converted back to 0..255.
        if (thumbLimitEnabled) {
          if (listener != null) listener.onAlphaChanged(getCorrectProgress());
        } else {
          if (listener != null) listener.onAlphaChanged(getProgress());
        }
      }
    });
  }

  @Override
  @ColorInt
  public int getColor() {
    int progress;
    if (!thumbLimitEnabled) {
      progress = getProgress();
    } else {
      progress = getCorrectProgress();
    }
    // Progress is used as the alpha and the RGB comes from endColor alone; startColor only affects
    // drawing.
    return Color.argb(progress, Color.red(endColor), Color.green(endColor), Color.blue(endColor));
  }

  @Override
  public void setThumbLimitEnabled(boolean enabled) {
    thumbLimitEnabled = enabled;
    // Posted because updateThumbLimit needs the laid-out width. The range is recomputed whether
    // the limit is being enabled or disabled.
    post(() -> applyThumbLimit(this));
  }

  private final int getCorrectProgress() {
    // Removes the padding offset and caps the result at 255, so progress 280 with startProgress 23
    // yields 257, which is capped to 255.
    int progress = getProgress() - startProgress;
    if (progress > maxAlpha) return maxAlpha;
    return progress;
  }

  @NonNull
  @Override
  public final AlphaBar getView() {
    return this;
  }

  @Override
  public final void setColors(@ColorInt int startColor, @ColorInt int endColor) {
    this.startColor = startColor;
    this.endColor = endColor;
    invalidate();
  }

  private static final void updateThumbLimit(AlphaBar this$0) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");

    // perValue is pixels per alpha unit over the padded track, and max is the full width in those
    // units, so the padding maps to extra progress. Example: width 600 with padding 45 on each
    // side gives perValue 2, max 300, startProgress 23 (22.5 rounded up) and endProgress 278.
    // Progress is then set to 278, which is full alpha.
    int width = this$0.getWidth() - this$0.getPaddingLeft() - this$0.getPaddingRight();
    float perValue = width / (float) this$0.maxAlpha;
    this$0.setMax(Math.round(this$0.getWidth() / perValue));
    this$0.startProgress = Math.round(this$0.getPaddingLeft() / perValue);
    this$0.endProgress = Math.round((this$0.getWidth() - this$0.getPaddingLeft() - this$0.getPaddingRight()) / perValue + this$0.startProgress);
    this$0.setProgress(this$0.endProgress);
  }

  /**
   * Static access to getCorrectProgress for callers outside the class.
   */
  public static final int correctProgressOf(AlphaBar this$0) {
    return this$0.getCorrectProgress();
  }

  public static void applyThumbLimit(AlphaBar this$0) {
    updateThumbLimit(this$0);
  }

}
