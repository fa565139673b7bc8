/*
 * Paints an image view's drawable as a circle or as a rectangle with rounded corners, with
 * per-corner control set from XML attributes. On each draw the drawable, or a default resource
 * when none is set, is turned into a bitmap shader scaled to fill the view. That shader then fills
 * the chosen shape. Corners are kept square by painting radius-sized squares over them. A single
 * rounded top corner is made by stretching the rectangle past the view edges. The rectangle is
 * rebuilt whenever the size changes, and any exception raised while drawing is caught.
 */
package com.android.absbase.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.absbase.base.R;

import unnamed.AppContextHolder;
import unnamed.DeviceUtils;

public final class RoundImageView extends AppCompatImageView {
   public final Paint paint;
   public RectF rect;
   public float radius;
   public final boolean bottomRightNotRound;
   public final boolean bottomLeftNotRound;
   public final boolean topLeftNotRound;
   public final boolean topRightNotRound;
   public final boolean topLeftRoundOnly;
   public final boolean topRightRoundOnly;
   public final boolean isCircle;
   public final Matrix matrix;
   public int defaultImageResource;

   /**
    * Converts the drawable to a bitmap and installs it on the paint as a clamped BitmapShader,
    * scaled so the bitmap spans the whole view; every shape drawn in onDraw is filled from this
    * shader.
    */
   private final void setUpShader(Drawable drawable) {
      if (drawable != null) {
         Bitmap bitmap;
         if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
         } else {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // Nine-patches are rasterized at the view size once the view is laid out, so their
            // stretch regions apply; other drawables use their intrinsic size, and a non-positive
            // one makes createBitmap throw, which onDraw's catch absorbs.
            if (drawable instanceof NinePatchDrawable && this.getWidth() != 0 && this.getHeight() != 0) {
               w = this.getWidth();
               h = this.getHeight();
            }

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
         }

         BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
         // Scale the bitmap to fill the view
         if (this.matrix != null) {
            // Each axis is scaled on its own: a 400 by 400 bitmap in a 200 by 100 view gets
            // factors 0.5 and 0.25, so the image is stretched to the view's shape rather than
            // cropped.
            this.matrix.setScale((float)this.getWidth() * 1.0F / (float)bitmap.getWidth(), (float)this.getHeight() * 1.0F / (float)bitmap.getHeight());
         }
         bitmapShader.setLocalMatrix(this.matrix);
         if (this.paint != null) {
            this.paint.setShader(bitmapShader);
         }
      }

   }

   /**
    * The ImageView's own drawing is never invoked, so the scale type and image matrix have no
    * effect, and the shader is rebuilt on every draw.
    */
   @Override
   public final void onDraw(Canvas canvas) {
      Paint paint = this.paint;
      if (paint != null) {
         try {
            Drawable drawable = this.getDrawable();
            // When no drawable is set, the default resource is loaded again on every draw.
            if (drawable == null && this.defaultImageResource != 0) {
               drawable = this.getContext().getResources().getDrawable(this.defaultImageResource);
            }

            if (drawable != null) {
               this.setUpShader(drawable);
               if (this.isCircle) {
                  int centerX = this.getWidth() / 2;
                  int centerY = this.getHeight() / 2;
                  // The radius depends on the width only and is inset by 4 pixels: width 100 gives
                  // radius 46 centered at x 50, so on a non-square view the circle follows the
                  // width.
                  int circleRadius = this.getWidth() / 2 - 4;
                  canvas.drawCircle((float)centerX, (float)centerY, (float)circleRadius, paint);
               } else {
                  // Extend the rect past the view so only the chosen top corner stays rounded
                  this.rect.set(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
                  if (this.topLeftRoundOnly) {
                     int extension = 20;
                     // If both top-only flags are set, the bottom edge grows by 40 and each side
                     // by 20, so both top corners stay round and both bottom corners fall outside
                     // the view.
                     this.rect.bottom = this.rect.bottom + (float)extension;
                     this.rect.right = this.rect.right + (float)extension;
                  }

                  if (this.topRightRoundOnly) {
                     int extension = 20;
                     this.rect.bottom = this.rect.bottom + (float)extension;
                     this.rect.left = this.rect.left - (float)extension;
                  }

                  canvas.drawRoundRect(this.rect, this.radius, this.radius, paint);
                  // Cover the corners that should stay square
                  if (this.topLeftNotRound) {
                     // Each square is filled from the same shader, so it paints the image back
                     // into the radius-sized corner area that the rounded rectangle left empty.
                     canvas.drawRect(0.0F, 0.0F, this.radius, this.radius, paint);
                  }

                  if (this.topRightNotRound) {
                     canvas.drawRect((float)this.getWidth() - this.radius, 0.0F, (float)this.getWidth(), this.radius, paint);
                  }

                  if (this.bottomLeftNotRound) {
                     canvas.drawRect(0.0F, (float)this.getHeight() - this.radius, this.radius, (float)this.getHeight(), paint);
                  }

                  if (this.bottomRightNotRound) {
                     canvas.drawRect((float)this.getWidth() - this.radius, (float)this.getHeight() - this.radius, (float)this.getWidth(), (float)this.getHeight(), paint);
                  }

               }
            }
         } catch (Exception e) {
            // A failure while drawing leaves this frame partly or wholly blank; the stack trace is
            // printed only in debuggable builds.
            if (AppContextHolder.isDebuggable()) {
               e.printStackTrace();
            }

         }
      }

   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // The rectangle is rebuilt here, from the new view size; onDraw resets it before each draw.
      this.rect = new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
   }

   public final void setDefaultImageResource(int defaultImageResource) {
      // Takes effect on the next draw, since no redraw is requested here.
      this.defaultImageResource = defaultImageResource;
   }

   public final void setRadius(int radius) {
      // The radius is in pixels and, like the default image, is applied only on the next draw.
      this.radius = (float)radius;
   }

   public RoundImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.rect = new RectF();
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
      this.bottomRightNotRound = typedArray.getBoolean(R.styleable.RoundImageView_rivBottomRightNotRound, false);
      this.bottomLeftNotRound = typedArray.getBoolean(R.styleable.RoundImageView_rivBottomLeftNotRound, false);
      this.topLeftNotRound = typedArray.getBoolean(R.styleable.RoundImageView_rivTopLeftNotRound, false);
      this.topRightNotRound = typedArray.getBoolean(R.styleable.RoundImageView_rivTopRightNotRound, false);
      this.topLeftRoundOnly = typedArray.getBoolean(R.styleable.RoundImageView_rivTopLeftRoundOnly, false);
      this.topRightRoundOnly = typedArray.getBoolean(R.styleable.RoundImageView_rivTopRightRoundOnly, false);
      this.isCircle = typedArray.getBoolean(R.styleable.RoundImageView_rivIsCircle, false);
      // The default radius is 7 dp in pixels, and rivRoundRadius replaces it when the layout sets
      // it.
      this.radius = DeviceUtils.dpToPx(this.getContext(), 7.0F);
      this.radius = typedArray.getDimension(R.styleable.RoundImageView_rivRoundRadius, this.radius);
      // Recycled only after all attributes have been read, as TypedArray requires.
      typedArray.recycle();
      this.matrix = new Matrix();
      this.paint = new Paint(1);
   }
}
