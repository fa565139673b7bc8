/*
 * Draws a dimmed overlay with a rectangular window cut through it, a border around the window and
 * an L-shaped mark at each corner, and lets the user drag the window or resize it by a corner or
 * an edge. The window is held in the four clip fields, in view pixels: onDraw reads them on each
 * pass and onTouchEvent rewrites them. A touch-down sorts the grab into corner, edge or inside
 * flags. Each move applies the finger's change according to those flags, then clamps or reverts
 * it. Lifting the finger after a drag passes the result to the listener through getClipRect.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.obmeren.pdf.R;


public final class ClipView extends View {
  public final Paint cornerPaint;
  public final Paint borderPaint;
  public final Paint clearPaint;
  /**
   * Radius for the CornerPathEffect on the corner marks. It is read from attributes as a plain
   * float, not a dimension, so it is in pixels with no density scaling.
   */
  public float cornerRadius;

  public int bgColor;
  public int borderColor;
  public int cornerColor;

  public float borderWidth;
  public float cornerLength;
  public float cornerWidth;

  /**
   * Half the side of the square hit zone around each corner, and half the width of each edge's hit
   * band, both tested on touch-down.
   */
  public float clickableRadius;
  /**
   * Smallest gap kept between the window and each side of the view while moving or resizing.
   */
  public float rectMargin;

  /**
   * Set by every move event and cleared on lift, so a tap without movement never notifies the
   * listener.
   */
  public boolean dragged;
  public boolean touchCorner;
  public boolean touchInside;
  /**
   * Raw finger position of the previous event, without offsets; each move applies only the change
   * since then.
   */
  public float lastTouchX;
  public float lastTouchY;
  /**
   * Added to the touch position only for hit-testing on touch-down, which shifts the grab zones
   * relative to the finger. Move deltas are unaffected because they subtract two raw positions.
   */
  public float offsetX;
  public float offsetY;

  /**
   * Called on lift after a drag, with the shared rect from getClipRect.
   */
  public Function1<? super RectF, Unit> clipRectListener;
  /**
   * Window edges in view pixels. All four start at zero, so the window is empty until they are
   * given values.
   */
  public float clipRight;
  public float clipLeft;
  public float clipBottom;
  public float clipTop;

  /**
   * Reused by every getClipRect call, so anyone holding it sees later changes.
   */
  public final RectF clipBounds = new RectF();
  /**
   * Grab flags, all set together on each touch-down and read by the moves that follow. Each edge
   * flag tests only one axis, so its zone is a band across the whole view.
   */
  public boolean touchHorizontalEdge;
  public boolean touchTopEdge;
  public boolean touchBottomEdge;
  public boolean touchVerticalEdge;
  public boolean touchLeftEdge;
  public boolean touchRightEdge;


  /**
   * Corner flags test a square around each corner. Several can be true when the window is small,
   * and moves then favour top-left, top-right, bottom-left, bottom-right in that order.
   */
  public boolean touchTopLeft;
  public boolean touchTopRight;
  public boolean touchBottomLeft;
  public boolean touchBottomRight;

  public ClipView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Converts the dp defaults below to pixels.
    float density = this.getResources().getDisplayMetrics().density;

    // Flag 1 turns on anti-aliasing. DST_OUT erases whatever lies under a shape drawn with it,
    // which is how the window is cut out of the dim fill.
    this.clearPaint = new Paint(1);
    this.clearPaint.setXfermode(
      new PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    );

    this.borderPaint = new Paint(1);
    this.borderPaint.setStyle(Paint.Style.STROKE);
    this.cornerPaint = new Paint(1);
    this.cornerPaint.setStyle(Paint.Style.STROKE);
    // Round caps soften the open ends of each corner mark.
    this.cornerPaint.setStrokeCap(Paint.Cap.ROUND);

    // The numeric indexes below are positions in the ClipView styleable array, so they must follow
    // the attribute order declared there.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClipView);
    if (ta != null) {
      this.bgColor = ta.getColor(
        1,
        Color.parseColor("#80000000")
      );
      // With no border colour given, the border takes the dim colour.
      this.borderColor = ta.getColor(
        2,
        this.bgColor
      );
      this.cornerColor = ta.getColor(
        5,
        Color.WHITE
      );

      this.borderWidth = ta.getDimension(
        3,
        0
      );
      this.cornerWidth = ta.getDimension(
        7,
        5 * density
      );
      this.cornerLength = ta.getDimension(
        6,
        24 * density
      );

      this.cornerRadius = ta.getFloat(
        0,
        25f
      );

      this.rectMargin = ta.getDimension(
        8,
        0
      );
      this.clickableRadius = ta.getDimension(
        4,
        16 * density
      );

      // Recycling returns the array to the framework's pool, so it must not be read after this.
      ta.recycle();
    }
  }

  /**
   * onDraw copies colours and widths into the paints at the start of each pass, so a new value
   * shows at the next redraw.
   */
  public final void setBgColor(int bgColor) {
    this.bgColor = bgColor;
  }

  /**
   * Copies the four clip fields into the one shared RectF and returns it.
   */
  @NonNull
  public final RectF getClipRect() {
    clipBounds.left = clipLeft;
    clipBounds.top = clipTop;
    clipBounds.right = clipRight;
    clipBounds.bottom = clipBottom;
    return clipBounds;
  }


  public final int getBgColor() {
    return this.bgColor;
  }

  public final void setCornerColor(int cornerColor) {
    this.cornerColor = cornerColor;
  }

  public final int getCornerColor() {
    return this.cornerColor;
  }

  public final void setBorderColor(int borderColor) {
    this.borderColor = borderColor;
  }

  public final int getBorderColor() {
    return this.borderColor;
  }

  public final void setBorderWidth(float borderWidth) {
    this.borderWidth = borderWidth;
  }

  public final float getBorderWidth() {
    return this.borderWidth;
  }

  public final void setCornerWidth(float cornerWidth) {
    this.cornerWidth = cornerWidth;
  }

  public final float getCornerWidth() {
    return this.cornerWidth;
  }

  public final void setCornerLength(float cornerLength) {
    this.cornerLength = cornerLength;
  }

  public final float getCornerLength() {
    return this.cornerLength;
  }

  public final void setCornerRadius(float cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  public final float getCornerRadius() {
    return this.cornerRadius;
  }

  public final void setRectMargin(float rectMargin) {
    this.rectMargin = rectMargin;
  }

  public final float getRectMargin() {
    return this.rectMargin;
  }

  public final void setClickableRadius(float clickableRadius) {
    this.clickableRadius = clickableRadius;
  }

  public final float getClickableRadius() {
    return this.clickableRadius;
  }

  public final void setOffsetX(float offsetX) {
    this.offsetX = offsetX;
  }

  public final float getOffsetX() {
    return this.offsetX;
  }

  public final void setOffsetY(float offsetY) {
    this.offsetY = offsetY;
  }

  public final float getOffsetY() {
    return this.offsetY;
  }

  public final void setOnClipRectChangedListener(Function1<? super RectF, Unit> listener) {
    this.clipRectListener = listener;
  }


  @Override
  public final void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    // Refreshing the paints from the fields every frame means the setters never need to touch the
    // paints.
    this.borderPaint.setColor(this.borderColor);
    this.borderPaint.setStrokeWidth(this.borderWidth);
    this.cornerPaint.setColor(this.cornerColor);
    this.cornerPaint.setStrokeWidth(this.cornerWidth);

    // The offscreen layer keeps the DST_OUT cut inside this view's own pixels, so the window shows
    // what lies beneath the view instead of erasing already drawn content. 31 is the all-save flag
    // value.
    canvas.saveLayer(
      0.0f,
      0.0f,
      (float) this.getWidth(),
      (float) this.getHeight(),
      null,
      31
    );

    // Draw the dimmed background
    canvas.drawColor(this.bgColor);

    // Cut part of the screen
    canvas.drawRect(
      this.clipLeft,
      this.clipTop,
      this.clipRight,
      this.clipBottom,
      this.clearPaint
    );

    // Draw cut area border color
    canvas.drawRect(
      this.clipLeft,
      this.clipTop,
      this.clipRight,
      this.clipBottom,
      this.borderPaint
    );

    // Creating the effect each frame picks up any change to cornerRadius; it rounds the
    // right-angle bend of each mark.
    this.cornerPaint.setPathEffect(new CornerPathEffect(cornerRadius));

    // Each mark starts cornerLength along one side, runs to the corner, then goes cornerLength
    // along the other. With clipLeft 100, clipTop 50 and a length of 24, the top-left mark runs
    // (124,50) to (100,50) to (100,74). Strokes are centred on the window edges.
    float ch = this.cornerLength;
    Path topLeft = new Path();
    topLeft.moveTo(this.clipLeft + ch, this.clipTop);
    topLeft.rLineTo(-ch, 0.0f);
    topLeft.rLineTo(0.0f, ch);

    Path topRight = new Path();
    topRight.moveTo(this.clipRight - ch, this.clipTop);
    topRight.rLineTo(ch, 0.0f);
    topRight.rLineTo(0.0f, ch);

    Path bottomLeft = new Path();
    bottomLeft.moveTo(this.clipLeft, this.clipBottom - ch);
    bottomLeft.rLineTo(0.0f, ch);
    bottomLeft.rLineTo(ch, 0.0f);

    Path bottomRight = new Path();
    bottomRight.moveTo(this.clipRight, this.clipBottom - ch);
    bottomRight.rLineTo(0.0f, ch);
    bottomRight.rLineTo(-ch, 0.0f);

    canvas.drawPath(topLeft, this.cornerPaint);
    canvas.drawPath(topRight, this.cornerPaint);
    canvas.drawPath(bottomLeft, this.cornerPaint);
    canvas.drawPath(bottomRight, this.cornerPaint);
  }

  // Falls back to 500px when the size is not given exactly
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only EXACTLY uses the parent's size; AT_MOST gets the fixed value whatever its limit.
    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
    int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize;
    switch (widthSpecMode) {
      case MeasureSpec.UNSPECIFIED:
      case MeasureSpec.AT_MOST:
        widthSize = 500;
        break;
      case MeasureSpec.EXACTLY:
        widthSize = widthSpecSize;
        break;
      default:
        widthSize = 0;
        break;
    }

    int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize;
    switch (heightSpecMode) {
      case MeasureSpec.UNSPECIFIED:
      case MeasureSpec.AT_MOST:
        heightSize = 500;
        break;
      case MeasureSpec.EXACTLY:
        heightSize = heightSpecSize;
        break;
      default:
        heightSize = 0;
        break;
    }
    this.setMeasuredDimension(widthSize, heightSize);
  }

  @SuppressLint({"ClickableViewAccessibility"})
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // A null event is not consumed.
    if (event == null) {
      return false;
    } else {
      float x = event.getX();
      float y = event.getY();
      // getAction keeps pointer index bits, so extra-finger events fall to the default case and
      // are consumed with no effect.
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // Work out which corner or edge was grabbed, otherwise the whole rect is moved
          float clickableRadius = this.clickableRadius;
          float touchX = x + this.offsetX;
          float touchY = y + this.offsetY;
          float clipLeft = this.clipLeft;
          float clipRight = this.clipRight;
          float clipTop = this.clipTop;
          float clipBottom = this.clipBottom;
          // Each corner zone is a square of side twice clickableRadius, centred on the corner.
          // With clickableRadius 48, clipLeft 100 and clipTop 50, touches with x in 52..148 and y
          // in 2..98 grab the top-left corner.
          touchTopLeft = touchX >= clipLeft - clickableRadius && touchX <= clipLeft + clickableRadius &&
            touchY >= clipTop - clickableRadius && touchY <= clipTop + clickableRadius;
          touchTopRight = touchX >= clipRight - clickableRadius && touchX <= clipRight + clickableRadius &&
            touchY >= clipTop - clickableRadius && touchY <= clipTop + clickableRadius;
          touchBottomLeft = touchX >= clipLeft - clickableRadius && touchX <= clipLeft + clickableRadius &&
            touchY >= clipBottom - clickableRadius && touchY <= clipBottom + clickableRadius;
          touchBottomRight = touchX >= clipRight - clickableRadius && touchX <= clipRight + clickableRadius &&
            touchY >= clipBottom - clickableRadius && touchY <= clipBottom + clickableRadius;
          touchCorner = touchTopLeft || touchTopRight || touchBottomLeft || touchBottomRight;

          // Edge bands check one coordinate only, so a touch level with the left edge but far
          // above the window still counts as the left edge.
          touchLeftEdge = touchX >= clipLeft - clickableRadius && touchX <= clipLeft + clickableRadius;
          touchRightEdge = touchX >= clipRight - clickableRadius && touchX <= clipRight + clickableRadius;
          touchVerticalEdge = touchLeftEdge || touchRightEdge;

          touchTopEdge = touchY >= clipTop - clickableRadius && touchY <= clipTop + clickableRadius;
          touchBottomEdge = touchY >= clipBottom - clickableRadius && touchY <= clipBottom + clickableRadius;
          touchHorizontalEdge = touchTopEdge || touchBottomEdge;

          // A touch outside every band counts as inside, even outside the window, and then drags
          // the whole window.
          touchInside = !touchCorner && !touchVerticalEdge && !touchHorizontalEdge;
          lastTouchX = x;
          lastTouchY = y;
          // Returning true on down is what makes the view receive the move and up events that
          // follow.
          return true;
        case MotionEvent.ACTION_MOVE:
          dragged = true;
          float dx = x - this.lastTouchX;
          float dy = y - this.lastTouchY;
          // The branches run in priority order: whole move, corner, vertical edge, horizontal
          // edge. A corner grab also sets edge flags, and this order keeps it from being handled
          // as an edge.
          if (touchInside) {
            // Move the whole rect, pushed back inside the margins
            float margin = this.rectMargin;
            float movedLeft = this.clipLeft + dx;
            float movedRight = this.clipRight + dx;
            this.clipLeft = movedLeft;
            this.clipRight = movedRight;
            this.clipTop += dy;
            this.clipBottom += dy;
            // Pushing back keeps the width. With margin 20, movedLeft 10 and movedRight 310, left
            // becomes 20 and right 320, still 300 wide.
            if (movedLeft < margin) {
              this.clipLeft = margin;
              this.clipRight = margin - movedLeft + movedRight;
            }
            // Overflow past the right margin shifts both edges left by the same amount; top and
            // bottom are clamped the same way below.
            if (this.clipRight > (float) getWidth() - margin) {
              float overflowRight = this.clipRight;
              this.clipRight = (float) getWidth() - margin;
              this.clipLeft -= overflowRight - this.clipRight;
            }
            float movedTop = this.clipTop;
            if (movedTop < margin) {
              this.clipTop = margin;
              this.clipBottom = margin - movedTop + this.clipBottom;
            }
            if (this.clipBottom > (float) getHeight() - margin) {
              float overflowBottom = this.clipBottom;
              this.clipBottom = (float) getHeight() - margin;
              this.clipTop -= overflowBottom - this.clipBottom;
            }
          } else if (touchCorner) {
            // The old edges are kept so each axis can be restored on its own.
            float oldLeft = this.clipLeft;
            float oldRight = this.clipRight;
            float oldTop = this.clipTop;
            float oldBottom = this.clipBottom;
            // When several corner flags are set, only the first matching corner moves.
            if (touchTopLeft) {
              this.clipLeft = oldLeft + dx;
              this.clipTop = oldTop + dy;
            } else if (touchTopRight) {
              this.clipRight = oldRight + dx;
              this.clipTop = oldTop + dy;
            } else if (touchBottomLeft) {
              this.clipLeft = oldLeft + dx;
              this.clipBottom = oldBottom + dy;
            } else if (touchBottomRight) {
              this.clipRight = oldRight + dx;
              this.clipBottom = oldBottom + dy;
            }

            // Undo the change when the rect gets too small or leaves the margins
            if (
              this.clipRight - this.clipLeft <= 300 ||
                this.clipLeft < this.rectMargin ||
                this.clipRight > (float) getWidth() - this.rectMargin
            ) {
              // Width and height are checked separately, so a corner drag that would make the
              // window too narrow can still change its height. For example, width 310 with left
              // dragged right by 15 gives 295, which is at most 300, so both horizontal edges
              // return to their old values.
              this.clipLeft = oldLeft;
              this.clipRight = oldRight;
            }

            if (
              this.clipBottom - this.clipTop < 300 ||
                this.clipTop < this.rectMargin ||
                this.clipBottom > (float) getHeight() - this.rectMargin
            ) {
              this.clipTop = oldTop;
              this.clipBottom = oldBottom;
            }
          } else if (touchVerticalEdge) {
            float oldLeft = this.clipLeft;
            float oldRight = this.clipRight;
            // The left edge wins when both bands matched, which happens when the window is
            // narrower than twice clickableRadius.
            if (touchLeftEdge) this.clipLeft = oldLeft + dx;
            else if (touchRightEdge) this.clipRight = oldRight + dx;

            if (
              this.clipRight - this.clipLeft <= 300 ||
                this.clipLeft < this.rectMargin ||
                this.clipRight > (float) getWidth() - this.rectMargin
            ) {
              this.clipLeft = oldLeft;
              this.clipRight = oldRight;
            }
          } else if (touchHorizontalEdge) {
            float oldTop = this.clipTop;
            float oldBottom = this.clipBottom;
            if (touchTopEdge) this.clipTop = oldTop + dy;
            else if (touchBottomEdge) this.clipBottom = oldBottom + dy;

            if (
              this.clipBottom - this.clipTop < 300 ||
                this.clipTop < this.rectMargin ||
                this.clipBottom > (float) getHeight() - this.rectMargin
            ) {
              this.clipTop = oldTop;
              this.clipBottom = oldBottom;
            }
          }
          // Storing the position after every move makes the next delta incremental, so a rejected
          // step is dropped, not retried.
          this.lastTouchX = x;
          this.lastTouchY = y;
          this.invalidate();
          return true;
        case MotionEvent.ACTION_UP:
          if (dragged) {
            if (clipRectListener != null) {
              // The rect passed here is the shared one, which the next getClipRect call
              // overwrites.
              clipRectListener.invoke(getClipRect());
            }
            dragged = false;
          }
          return true;
        default:
          return true;
      }
    }
  }
}
