/*
 * Draws a centered horizontal row of star bitmaps and picks a full, half or blank star for each
 * position from the current rating. onMeasure caches the measured size and recomputes the star
 * size through setMaxRating. onDraw then walks the positions left to right, moving a destination
 * rectangle by the star size plus a fixed gap. setRating stores the value and schedules a redraw,
 * while setMaxRating only recalculates the size.
 */
package com.android.absbase.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.android.absbase.base.R;

public final class RatingBar extends View {
   public int maxRating = 5;
   public float rating = 5.0F;
   public final Paint paint;
   public final Bitmap fullStarBitmap;
   public final Bitmap halfStarBitmap;
   public final Bitmap blankStarBitmap;
   public Rect srcRect;
   public Rect destRect;
   public int starSize;
   public final PaintFlagsDrawFilter drawFilter;
   public int measuredWidth;
   public int measuredHeight;
   /**
    * Gap in pixels between neighbouring stars, used both when sizing the stars and when laying
    * them out.
    */
   public final int starSpacing = 4;

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      this.measuredWidth = this.getMeasuredWidth();
      this.measuredHeight = this.getMeasuredHeight();
      // Running the size calculation again here keeps starSize in step with the newly measured
      // width and height.
      this.setMaxRating(this.maxRating);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The source rectangle comes from the full star and is reused for the half and blank bitmaps
      // too.
      this.srcRect = new Rect(0, 0, this.fullStarBitmap.getWidth(), this.fullStarBitmap.getHeight());
      this.destRect = new Rect(0, 0, this.starSize, this.starSize);
      canvas.setDrawFilter(this.drawFilter);
      // Center the row of stars horizontally
      this.destRect.left = (this.measuredWidth - this.starSize * this.maxRating - (this.maxRating - 1) * this.starSpacing) / 2;
      this.destRect.right = this.destRect.left + this.starSize;
      int count = this.maxRating;

      for (int i = 0; i < count; ++i) {
         if (i > 0) {
            this.destRect.left = this.destRect.right + this.starSpacing;
            this.destRect.right = this.destRect.left + this.starSize;
         }

         // Example: with rating 3.5, index 2 gives 2.5 <= 3.5 and 3 > 3.5 is false, so a full
         // star; index 3 gives 3.5 <= 3.5 and 4 > 3.5, so a half star; index 4 gives 4.5 > 3.5, so
         // a blank one. With rating 3.2, index 3 is already blank, because a fraction below one
         // half adds no star.
         if (i + 0.5F <= this.rating) {
            if ((float)(i + 1) > this.rating) {
               canvas.drawBitmap(this.halfStarBitmap, this.srcRect, this.destRect, this.paint);
            } else {
               canvas.drawBitmap(this.fullStarBitmap, this.srcRect, this.destRect, this.paint);
            }
         } else {
            canvas.drawBitmap(this.blankStarBitmap, this.srcRect, this.destRect, this.paint);
         }
      }

   }

   public final void setMaxRating(int rating) {
      this.maxRating = rating;
      // Star size is the widest square that fits maxRating stars and their gaps across the width,
      // capped at the height. For width 200, height 40 and max 5, (200 - 16) / 5 = 36 by integer
      // division, min(36, 40) = 36, and onDraw then centers the row with a left offset of (200 -
      // 180 - 16) / 2 = 2. maxRating must be positive, since zero divides by zero. Before the
      // first measure both cached sizes are zero.
      this.starSize = Math.min((this.measuredWidth - (this.maxRating - 1) * this.starSpacing) / this.maxRating, this.measuredHeight);
   }

   public final void setRating(float rating) {
      this.rating = rating;
      // postInvalidate may be called from any thread, so the rating can be set off the UI thread.
      this.postInvalidate();
   }

   public RatingBar(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RatingBar(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      this.paint = new Paint(1);
      this.paint.setAntiAlias(true);
      // Anti-aliasing and bitmap filtering when drawing
      this.drawFilter = new PaintFlagsDrawFilter(0, 3);
      this.fullStarBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sc_star_full);
      this.halfStarBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sc_star_half);
      this.blankStarBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sc_star_blank);
   }
}
