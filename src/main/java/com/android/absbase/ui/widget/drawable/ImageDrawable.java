/*
 * Draws one bitmap stretched over the drawable's bounds, using the paint kept in a BitmapState.
 * The constructor copies the given state and takes a target density from the resources, or from
 * the state when there are none. It then works out the intrinsic size: the bitmap is scaled to
 * that density and then enlarged to fit the state's maximum width or height. Alpha, color filter,
 * dither and filtering calls change that paint and invalidate. BitmapState is also the
 * ConstantState, and mutate swaps in a fresh copy of it, paint included.
 */
package com.android.absbase.ui.widget.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public class ImageDrawable extends Drawable {
    /**
     * Density in dpi that the bitmap is scaled to; 0 means the bitmap's pixel size is used
     * unscaled.
     */
    public final int targetDensity;
    /**
     * -1 while there is no bitmap; setBitmap sets the real value.
     */
    public int intrinsicWidth = -1;
    public int intrinsicHeight = -1;
    /**
     * This drawable's own copy, made in the constructor; all drawing uses its paint.
     */
    public BitmapState state;
    public Bitmap bitmap;
    public boolean mutated;

    public ImageDrawable(BitmapState bitmapState, Resources res) {
        // Copying here keeps paint changes on this drawable from altering the state passed in.
        this.state = new BitmapState(bitmapState);
        if (res != null) {
            this.targetDensity = res.getDisplayMetrics().densityDpi;
        } else {
            // Without resources the state's density is used, which is DENSITY_DEFAULT unless the
            // source state set another value.
            this.targetDensity = state.density;
        }
        // Must run after targetDensity and state are set, since both feed the size calculation; a
        // null bitmap matches the initial field, so the size stays -1.
        setBitmap(state.bitmap);
    }

    @Override public final int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override public final int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override public final int getOpacity() {
        // Translucent when there is no bitmap, when the bitmap has an alpha channel, or when the
        // paint alpha is below 255.
        return (bitmap == null || bitmap.hasAlpha() || state.paint.getAlpha() < 255)
                ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override public final void draw(Canvas canvas) {
        if (bitmap != null) {
            final BitmapState state = this.state;
            // The null source rectangle draws the whole bitmap stretched into the bounds, without
            // keeping its aspect ratio.
            canvas.drawBitmap(bitmap, null, getBounds(), state.paint);
        }
    }

    @Override public final void setAlpha(int alpha) {
        // Skips the invalidate when the alpha is unchanged.
        if (alpha != state.paint.getAlpha()) {
            state.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override public final void setColorFilter(ColorFilter cf) {
        state.paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override public final void setDither(boolean dither) {
        state.paint.setDither(dither);
        invalidateSelf();
    }

    @Override public final void setFilterBitmap(boolean filter) {
        state.paint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override public final int getChangingConfigurations() {
        return super.getChangingConfigurations() | state.changingConfigs;
    }

    @Override public final ConstantState getConstantState() {
        // Refreshes the cached flags first, so BitmapState reports the current ones.
        state.changingConfigs = getChangingConfigurations();
        return state;
    }

    @Override public final Drawable mutate() {
        // Copying the state also copies the paint, so later alpha or filter changes stay on this
        // drawable.
        if (!mutated && super.mutate() == this) {
            state = new BitmapState(state);
            mutated = true;
        }
        return this;
    }

    @Override public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    private void setBitmap(Bitmap bitmap) {
        // The same bitmap instance returns early without invalidating.
        if (bitmap != this.bitmap) {
            this.bitmap = bitmap;
            if (bitmap == null) {
                intrinsicWidth = -1;
                intrinsicHeight = -1;
            } else {
                // getScaledWidth converts from the bitmap's own density to targetDensity; for
                // example, 100 px at 160 dpi becomes 200 at 320 dpi.
                int bitmapWidth = targetDensity == 0 ? bitmap.getWidth()
                        : bitmap.getScaledWidth(targetDensity);
                int bitmapHeight = targetDensity == 0 ? bitmap.getHeight()
                        : bitmap.getScaledHeight(targetDensity);

                final int w = state.maxWidth;
                final int h = state.maxHeight;
                float scale = 1.0f;
                float fitScale;
                // No limits set, so the density-scaled size is kept.
                if (w <= 0 && h <= 0) {
                    fitScale = 1.0f;
                } else if (w * bitmapHeight > h * bitmapWidth) {
                    fitScale = (float) w / (float) bitmapWidth;
                } else {
                    fitScale = (float) h / (float) bitmapHeight;
                }
                // Only scales up, never down.
                if (!(fitScale < 1.0f)) {
                    scale = fitScale;
                }

                // Casting truncates toward zero; for example, 33 px times 1.5 gives 49.
                intrinsicWidth = (int) (bitmapWidth * scale);
                intrinsicHeight = (int) (bitmapHeight * scale);
            }
            invalidateSelf();
        }
    }

    /**
     * Bitmap, size limits, density and paint passed on through ConstantState; each newDrawable
     * copies it again in the ImageDrawable constructor.
     */
    public static final class BitmapState extends ConstantState {
        public int changingConfigs;
        public final Bitmap bitmap;
        public int density = DisplayMetrics.DENSITY_DEFAULT;
        public final int maxWidth;
        public final int maxHeight;
        public Paint paint;

        public BitmapState(BitmapState source) {
            Bitmap bitmap = source.bitmap;
            int maxWidth = source.maxWidth;
            int maxHeight = source.maxHeight;
            this.bitmap = bitmap;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
            changingConfigs = source.changingConfigs;
            density = source.density;
            // The paint is copied, so the new state's paint can change without affecting the
            // source.
            paint = new Paint(source.paint);
        }

        @Override public final int getChangingConfigurations() {
            return changingConfigs;
        }

        @Override public final Drawable newDrawable() {
            // Without resources the new drawable keeps this state's density.
            return new ImageDrawable(this, null);
        }

        @Override public final Drawable newDrawable(Resources res) {
            return new ImageDrawable(this, res);
        }
    }
}
