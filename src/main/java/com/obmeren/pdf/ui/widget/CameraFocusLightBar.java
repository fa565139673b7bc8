/*
 * Draws a camera focus marker next to a vertical brightness control, and turns vertical drags on
 * that control into a brightness value from 0 to 1. The control is a thin bar, a light icon and a
 * slider line. initLayout sets the three rectangles to their starting places. moveSlider shifts
 * them together within two clamps. onTouchEvent passes each drag step to moveSlider and then
 * reports the icon's new position to the listener. Each drag move restarts a main-thread timer
 * that hides the view five seconds after the last move, and detaching the view cancels that timer.
 */
package com.obmeren.pdf.ui.widget;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obmeren.pdf.ui.widget.drawable.FocusAreaDrawable;

import pdf.document.scanner.pro.R;

import unnamed.DocUtilsKt;

public final class CameraFocusLightBar extends View {
   public final Paint strokePaint = new Paint(1);
   public final RectF barRect;
   public final RectF iconRect;
   public final Rect iconSrcRect;
   public final RectF sliderRect;
   public final RectF touchRect;
   public final FocusAreaDrawable focusAreaDrawable;
   public final Bitmap lightIcon;
   public boolean isActive;
   public final Handler handler;
   public final Runnable hideRunnable;
   public Function1<? super Float, Unit> brightnessListener;
   /**
    * Y of the previous event in the current drag; each move is measured from it, so the slider
    * follows the finger step by step.
    */
   public float lastTouchY;
   /**
    * Horizontal shift that onDraw applies only to the focus marker; the bar, icon and slider are
    * drawn without it.
    */
   public float offsetX;
   public boolean isDragging;
   /** Set by the tap handler when the bar is laid out to the left of the tap, near the right edge. */
   public boolean isNearRightEdge;
   public static final int DEFAULT_FLAG = 0;

   public CameraFocusLightBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      this.focusAreaDrawable = new FocusAreaDrawable();
      this.strokePaint.setColor(ContextCompat.getColor(this.getContext(), android.R.color.white));
      this.strokePaint.setStrokeWidth(DocUtilsKt.dpToPxFloat(1.0F));
      this.focusAreaDrawable.paint.setColor(ContextCompat.getColor(this.getContext(), android.R.color.white));
      // Must be decoded before iconSrcRect is built, because that rectangle reads the bitmap's
      // width and height so the whole image is the source for drawBitmap.
      this.lightIcon = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.icon_system_light);
      this.handler = new Handler(Looper.getMainLooper());
      this.hideRunnable = () -> this.setVisibility(View.GONE);
      this.barRect = new RectF();
      this.iconSrcRect = new Rect(0, 0, this.lightIcon.getWidth(), this.lightIcon.getHeight());
      this.iconRect = new RectF();
      this.sliderRect = new RectF();
      this.touchRect = new RectF();
      // Runs last, after all four rectangles exist, because it writes into each of them.
      this.initLayout();
   }

   /**
    * Same setup as the two-argument constructor, step for step, so a change to one has to be made
    * in both.
    */
   public CameraFocusLightBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      this.focusAreaDrawable = new FocusAreaDrawable();
      this.strokePaint.setColor(ContextCompat.getColor(this.getContext(), android.R.color.white));
      this.strokePaint.setStrokeWidth(DocUtilsKt.dpToPxFloat(1.0F));
      this.focusAreaDrawable.paint.setColor(ContextCompat.getColor(this.getContext(), android.R.color.white));
      this.lightIcon = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.icon_system_light);
      this.handler = new Handler(Looper.getMainLooper());
      this.hideRunnable = () -> this.setVisibility(View.GONE);
      this.barRect = new RectF();
      this.iconSrcRect = new Rect(0, 0, this.lightIcon.getWidth(), this.lightIcon.getHeight());
      this.iconRect = new RectF();
      this.sliderRect = new RectF();
      this.touchRect = new RectF();
      this.initLayout();
   }

   public final void setBrightnessBarProgress(Function1<? super Float, Unit> progress) {
      this.brightnessListener = progress;
   }

   /**
    * Places the slider without calling the brightness listener, which only onTouchEvent invokes.
    */
   public final void setBrightnessBarProgressSilent(float progress) {
      this.setInitBrightnessBarProgress(progress);
   }

   private final void setInitBrightnessBarProgress(float progress) {
      this.initLayout();
      // Resets to the starting layout (progress 0.5), then moves by 88 (slider bottom minus bar
      // top, in dpToPxFloat arguments) times (0.5 - progress); for example, progress 1 asks for
      // -44, which moveSlider clamps to -30, putting the icon top at 2.
      this.moveSlider((this.sliderRect.bottom - this.barRect.top) * (0.5F - progress));
   }

   public final Function1<Float, Unit> getBrightnessBarProgress() {
      return (Function1<Float, Unit>) this.brightnessListener;
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.handler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
      // The save/restore pair keeps the offsetX translation from reaching the bar, icon and
      // slider.
      canvas.save();
      canvas.translate(this.offsetX, 0.0F);
      this.focusAreaDrawable.draw(canvas);
      canvas.restore();
      Paint paint = this.strokePaint;
      // One white fill paint draws the bar, the icon bitmap and the slider.
      paint.setStyle(Paint.Style.FILL);
      canvas.drawRoundRect(this.barRect, DocUtilsKt.dpToPxFloat(1.0F), DocUtilsKt.dpToPxFloat(1.0F), paint);
      canvas.drawBitmap(this.lightIcon, this.iconSrcRect, this.iconRect, paint);
      canvas.drawRoundRect(this.sliderRect, DocUtilsKt.dpToPxFloat(1.0F), DocUtilsKt.dpToPxFloat(1.0F), paint);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      switch(event.getActionMasked()) {
      case 0:
         // A drag starts only when the first finger lands inside touchRect; returning true then
         // keeps the rest of the gesture coming to this view.
         this.isDragging = this.touchRect.contains(event.getX(), event.getY());
         if (this.isDragging) {
            this.lastTouchY = event.getY();
            return true;
         }
         break;
      case 1:
         this.isDragging = false;
         break;
      case 2:
         if (this.isDragging) {
            float y = event.getY();
            this.handler.removeCallbacks(this.hideRunnable);
            // Restarting the 5000 ms hide timer on every move keeps the control visible for as
            // long as the user keeps dragging.
            this.handler.postDelayed(this.hideRunnable, 5000L);
            float dy = y - this.lastTouchY;
            this.lastTouchY = y;
            this.moveSlider(dy);
            Function1<? super Float, Unit> listener = this.brightnessListener;
            // In dpToPxFloat arguments the icon top runs from 2 to 62, so the reported value is 1
            // - (top - 2) / 60: 1 at the top, 0.5 at the starting 32, 0 at the bottom.
            if (listener != null) {
               // Progress rises as the icon moves up
               listener.invoke(1 - (this.iconRect.top - DocUtilsKt.dpToPxFloat(2.0F)) / (DocUtilsKt.dpToPxFloat(30.0F) * 2));
            }
         }
      }

      // Every event except a captured down also reaches View's default handling, whose result is
      // returned.
      return super.onTouchEvent(event);
   }

   /**
    * Positive dy lowers the icon and the slider top and lengthens the bar, while slider.bottom
    * never moves. In dpToPxFloat arguments the clamps keep bar.bottom at most 60 and slider.top at
    * least 28, so from the start dy stays within -30 to 30; for example, 45 becomes 30.
    */
   public final void moveSlider(float dy) {
      RectF bar = this.barRect;
      // Clamp the move so the bar and the slider stay within their bounds
      if (bar.bottom + dy > DocUtilsKt.dpToPxFloat(30.0F) * 2) {
         dy = DocUtilsKt.dpToPxFloat(30.0F) * 2 - bar.bottom;
      }
      RectF slider = this.sliderRect;
      if (slider.top + dy < DocUtilsKt.dpToPxFloat(24.0F) + DocUtilsKt.dpToPxFloat(2.0F) * 2) {
         dy = DocUtilsKt.dpToPxFloat(24.0F) + DocUtilsKt.dpToPxFloat(2.0F) * 2 - slider.top;
      }
      bar.bottom += dy;
      RectF icon = this.iconRect;
      icon.top += dy;
      icon.bottom += dy;
      slider.top += dy;
      this.invalidate();
   }

   /**
    * Starting layout in dpToPxFloat arguments: bar from 0 to 30 at x 99, a 24-square icon from 32
    * to 56, slider from 58 to 88, and touchRect from 0 to 136 vertically.
    */
   public final void initLayout() {
      RectF it = this.barRect;
      it.left = DocUtilsKt.dpToPxFloat(99.0F);
      it.top = 0.0F;
      it.right = DocUtilsKt.dpToPxFloat(1.0F) + it.left;
      it.bottom = DocUtilsKt.dpToPxFloat(30.0F);
      it = this.iconRect;
      it.left = DocUtilsKt.dpToPxFloat(99.0F);
      it.top = DocUtilsKt.dpToPxFloat(32.0F);
      it.right = DocUtilsKt.dpToPxFloat(24.0F) + it.left;
      it.bottom = DocUtilsKt.dpToPxFloat(24.0F) + it.top;
      it = this.sliderRect;
      it.left = this.barRect.left;
      it.top = DocUtilsKt.dpToPxFloat(2.0F) + this.iconRect.bottom;
      it.right = this.barRect.right;
      it.bottom = DocUtilsKt.dpToPxFloat(24.0F) + (DocUtilsKt.dpToPxFloat(2.0F) * 2 + DocUtilsKt.dpToPxFloat(30.0F) * 2);
      it = this.touchRect;
      it.top = 0.0F;
      it.bottom = DocUtilsKt.dpToPxFloat(48.0F) + this.sliderRect.bottom;
   }
}
