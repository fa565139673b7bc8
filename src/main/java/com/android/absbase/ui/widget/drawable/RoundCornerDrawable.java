/*
 * Wraps another drawable and draws it inside a circle, a rounded rectangle with one radius, or one
 * with per-corner radii, as RoundCornerState selects. When a ClipDelegate is attached and ready,
 * the shape is filled with a paint whose bitmap shader the delegate scales to the bounds.
 * Otherwise the canvas is clipped to a path and the wrapped drawable draws itself. Delegates exist
 * for an ImageDrawable's bitmap, for a BitmapDrawable, and for a platform DrawableContainer, whose
 * current child picks a nested delegate. Bounds and scale-type changes call the delegate's
 * updateMatrix so the shader keeps up with them.
 */
package com.android.absbase.ui.widget.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer.DrawableContainerState;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.util.Arrays;

public class RoundCornerDrawable extends DrawableContainer {
    /**
     * One Paint per thread is reused by every shader-branch draw; draw resets its shader and alpha
     * each time, so settings from a previous draw do not carry over.
     */
    public static final ThreadLocal<Paint> threadPaint = new ThreadLocal<Paint>() {
        @Override
        public final Paint initialValue() {
            Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setAntiAlias(true);
            return paint;
        }
    };
    /**
     * While this is null or not ready, draw falls back to clipping the canvas.
     */
    public ClipDelegate delegate;
    /**
     * Passed to the delegate's updateMatrix; it starts as CENTER_CROP and follows the ImageView
     * through applyScaleType.
     */
    public ScaleType scaleType;
    /**
     * Reused on every draw to avoid allocating, and reset before each use.
     */
    public Path clipPath;
    public RectF clipRect;
    /**
     * -1 until setAlpha is called.
     */
    public int alpha;
    /**
     * The same object as mState, kept with its RoundCornerState type.
     */
    public RoundCornerState state2;

    public RoundCornerDrawable(RoundCornerState orig, Resources res) {
        scaleType = ScaleType.CENTER_CROP;
        clipPath = new Path();
        clipRect = new RectF();
        alpha = -1;
        RoundCornerState state = new RoundCornerState();
        if (orig != null) {
            final Drawable sourceDraw = orig.mDrawable;
            if (res != null) {
                // The wrapped drawable must offer a constant state; the new copy takes this
                // drawable as its callback so its invalidations reach this one.
                state.mDrawable = sourceDraw.getConstantState().newDrawable(res);
            } else {
                state.mDrawable = sourceDraw.getConstantState().newDrawable();
            }
            state.mDrawable.setCallback(this);
            // Marks the state as cloneable without asking the wrapped drawable again.
            state.mCanConstantState = true;
            state.mHaveStated = true;
        }
        state.radius = orig.radius;
        state.cornerRadii = null == orig.cornerRadii
                ? null
                : Arrays.copyOf(orig.cornerRadii, orig.cornerRadii.length);
        state.perCornerRadii = orig.perCornerRadii;
        state.circle = orig.circle;
        state2 = state;
        mState = state;
    }

    /**
     * Leaves every field at its default, including scaleType, clipPath and both states, so callers
     * must fill them before use.
     */
    public RoundCornerDrawable() {
    }

    @Override public final void draw(Canvas canvas) {
        RoundCornerState s = state2;
        boolean circle = s.circle;
        float radius = s.radius;
        float[] radii = s.cornerRadii;
        // With no shape set, the wrapped drawable is drawn unchanged.
        if (circle || radius != 0 || radii != null) {
            final ClipDelegate delegate = this.delegate;
            final RectF rect = this.clipRect;
            final Path path = this.clipPath;
            // The clip branch needs no bitmap and works with any wrapped drawable.
            if (delegate == null || !delegate.isReady()) {
                rect.set(getBounds());
                path.reset();
                if (circle) {
                    path.addOval(rect, Path.Direction.CW);
                } else if (s.perCornerRadii) {
                    // radii is read as eight values, an x and y radius for each corner starting at
                    // top-left, as Path.addRoundRect requires.
                    path.addRoundRect(rect, radii, Path.Direction.CW);
                } else {
                    path.addRoundRect(rect, radius, radius, Path.Direction.CW);
                }
                int count = canvas.save();
                try {
                    // Canvas.clipPath can throw UnsupportedOperationException on some canvases;
                    // the exception is caught, so that frame skips the wrapped drawable instead of
                    // failing.
                    canvas.clipPath(path);
                    super.draw(canvas);
                } catch (UnsupportedOperationException ignore) {
                } finally {
                    // restoreToCount runs even after an exception, so the clip never carries over
                    // into later drawing on this canvas.
                    canvas.restoreToCount(count);
                }
            } else {
                // The shader branch fills the shape with the delegate's bitmap shader and does not
                // draw the wrapped drawable at all.
                final Paint paint = threadPaint.get();
                rect.set(getBounds());
                // Clears any shader left from an earlier draw on this thread before the delegate
                // applies its own.
                paint.setShader(null);
                // The unset -1 draws at full opacity.
                if (alpha >= 0) {
                    paint.setAlpha(alpha);
                } else {
                    paint.setAlpha(255);
                }
                // Recomputes the shader matrix on every draw so it matches the current bounds and
                // scale type.
                delegate.updateMatrix(getBounds(), rect, scaleType);
                delegate.applyToPaint(paint);
                if (circle) {
                    canvas.drawOval(rect, paint);
                } else if (s.perCornerRadii) {
                    // The shared path is rebuilt here because drawRoundRect has no per-corner
                    // form.
                    path.reset();
                    path.addRoundRect(rect, radii, Path.Direction.CW);
                    canvas.drawPath(path, paint);
                } else {
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
            }
        } else {
            super.draw(canvas);
        }
    }

    @Override public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        final ClipDelegate delegate = this.delegate;
        // Only a ready delegate has a shader to rescale.
        if (delegate != null && delegate.isReady()) {
            delegate.updateMatrix(bounds, clipRect, scaleType);
        }
    }

    @Override public final void setAlpha(int alpha) {
        // Kept for the shader branch, which draws with its own paint rather than through the
        // wrapped drawable.
        this.alpha = alpha;
        super.setAlpha(alpha);
    }

    @Override public final void applyScaleType(ImageView imageView) {
        // Nested containers are updated first; the matrix is recomputed only when the ImageView's
        // scale type differs from the stored one.
        super.applyScaleType(imageView);
        ScaleType scaleType = imageView.getScaleType();
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            final ClipDelegate delegate = this.delegate;
            if (delegate != null && delegate.isReady()) {
                delegate.updateMatrix(getBounds(), clipRect, this.scaleType);
            }
        }
    }

    /**
     * circle takes precedence over perCornerRadii, which takes precedence over radius; when none
     * of them is set, draw does no shaping.
     */
    public static final class RoundCornerState extends ContainerState {

        public float radius;
        public float[] cornerRadii;
        /**
         * When true, cornerRadii must hold eight values. When false only radius is used, even if
         * cornerRadii is set, and a radius of 0 then gives a plain rectangle.
         */
        public boolean perCornerRadii;
        public boolean circle;

        @Override public final Drawable newDrawable() {
            return new RoundCornerDrawable(this, null);
        }

        @Override public final Drawable newDrawable(Resources res) {
            return new RoundCornerDrawable(this, res);
        }
    }

    /**
     * Provides the shader for the shader branch: isReady says whether it is usable, updateMatrix
     * fits it to the bounds, and applyToPaint installs it.
     */
    public abstract static class ClipDelegate {
        public abstract void updateMatrix(Rect bounds, RectF rect, ScaleType scaleType);

        public abstract boolean isReady();

        public abstract void applyToPaint(Paint paint);
    }

    /**
     * Shader over an ImageDrawable's bitmap, clamped at the edges and stretched to fill the bounds
     * whatever the scale type.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static final class BitmapClipDelegate extends ClipDelegate {
        public final BitmapShader shader;
        public final Matrix matrix;
        public final Bitmap bitmap;
        public final int bitmapWidth;
        public final int bitmapHeight;

        public BitmapClipDelegate(ImageDrawable imageDraw) {
            this.matrix = new Matrix();
            Bitmap bitmap = imageDraw.bitmap;
            this.shader = (bitmap == null) ? null
                    : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.bitmap = bitmap;
            // -1 marks a missing bitmap, and the size checks in updateMatrix then keep a scale of
            // 1.
            this.bitmapWidth = (this.bitmap == null) ? -1 : this.bitmap.getWidth();
            this.bitmapHeight = (this.bitmap == null) ? -1 : this.bitmap.getHeight();
        }

        @Override public void updateMatrix(Rect bounds, RectF rect, ScaleType scaleType) {
            final BitmapShader shader = this.shader;
            if (shader == null) return;
            float scaleX = 1.0f;
            float scaleY = 1.0f;
            final int boundsWidth = bounds.width();
            final int boundsHeight = bounds.height();
            // For example, bounds 300x200 and a 150x120 bitmap give scaleX 2 and scaleY about
            // 1.67, so the aspect ratio is not kept.
            if (bitmapWidth > 0) {
                scaleX = boundsWidth / (float) bitmapWidth;
            }
            if (bitmapHeight > 0) {
                scaleY = boundsHeight / (float) bitmapHeight;
            }
            Matrix matrix = this.matrix;
            matrix.reset();
            matrix.setScale(scaleX, scaleY);
            shader.setLocalMatrix(matrix);
        }

        @Override public boolean isReady() {
            // A recycled bitmap cannot be drawn through the shader, so draw falls back to
            // clipping.
            return bitmap != null && !bitmap.isRecycled();
        }

        @Override public void applyToPaint(Paint paint) {
            paint.setShader(shader);
        }
    }

    /**
     * Shader over a BitmapDrawable's bitmap that keeps its tile modes; the bitmap is stretched
     * only for FILL gravity with no tiling.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static final class BitmapDrawableClipDelegate extends ClipDelegate {
        public final BitmapShader shader;
        public final int gravity;
        public final int bitmapWidth;
        public final int bitmapHeight;
        public final boolean defaultTiling;

        public Matrix matrix;

        public BitmapDrawableClipDelegate(BitmapDrawable bitmapDraw) {
            final Bitmap bmp = bitmapDraw.getBitmap();
            final Shader.TileMode xTile = bitmapDraw.getTileModeX();
            final Shader.TileMode yTile = bitmapDraw.getTileModeY();
            final Shader.TileMode xTileDef = xTile == null ? Shader.TileMode.CLAMP : xTile;
            final Shader.TileMode yTileDef = yTile == null ? Shader.TileMode.CLAMP : yTile;
            // No tiling means both tile modes were null, and only then is the bitmap stretched.
            this.defaultTiling = xTile == null && yTile == null;
            this.shader = (bmp == null) ? null : new BitmapShader(bmp, xTileDef, yTileDef);
            this.gravity = bitmapDraw.getGravity();
            this.bitmapWidth = (bmp == null) ? -1 : bmp.getWidth();
            this.bitmapHeight = (bmp == null) ? -1 : bmp.getHeight();

        }

        @Override public void updateMatrix(Rect bounds, RectF rect, ScaleType scaleType) {
            BitmapShader shader = this.shader;
            if (shader == null) return;
            // With any other gravity or with tiling, the shader keeps the local matrix it already
            // has, so tiles repeat at the bitmap's pixel size.
            if (gravity == Gravity.FILL && defaultTiling) {
                float scaleX = 1.0f;
                float scaleY = 1.0f;
                final int boundsWidth = bounds.width();
                final int boundsHeight = bounds.height();
                if (bitmapWidth > 0) {
                    scaleX = boundsWidth / (float) bitmapWidth;
                }
                if (bitmapHeight > 0) {
                    scaleY = boundsHeight / (float) bitmapHeight;
                }
                Matrix matrix = this.matrix;
                // The matrix is created lazily on the first stretch.
                if (matrix == null) {
                    matrix = new Matrix();
                    this.matrix = matrix;
                }
                matrix.reset();
                matrix.setScale(scaleX, scaleY);
                shader.setLocalMatrix(matrix);
            }
        }

        @Override public boolean isReady() {
            return shader != null;
        }

        @Override public void applyToPaint(Paint paint) {
            paint.setShader(shader);
        }
    }

    /**
     * Wraps a platform DrawableContainer and passes each call on to the delegate of whichever
     * child is current.
     */
    public static final class ContainerClipDelegate extends ClipDelegate {
        public final android.graphics.drawable.DrawableContainer container;
        public final SparseArray<ClipDelegate> delegates;
        public final DrawableContainerState containerState;

        public ContainerClipDelegate(android.graphics.drawable.DrawableContainer containerDraw) {
            this.container = containerDraw;
            // Keyed by child index; children of unsupported types get no entry.
            this.delegates = new SparseArray<>(3);
            final DrawableContainerState containerState =
                    (DrawableContainerState) containerDraw.getConstantState();
            this.containerState = containerState;
            int length = containerState.getChildCount();
            for (int i = 0; i < length; i++) {
                final Drawable drawable = containerState.getChildren()[i];
                if (drawable instanceof BitmapDrawable) {
                    this.delegates
                            .put(i, new BitmapDrawableClipDelegate((BitmapDrawable) drawable));
                } else if (drawable instanceof ImageDrawable) {
                    this.delegates.put(i, new BitmapClipDelegate((ImageDrawable) drawable));
                } else if (drawable instanceof android.graphics.drawable.DrawableContainer) {
                    this.delegates
                            .put(i, new ContainerClipDelegate(
                                    (android.graphics.drawable.DrawableContainer) drawable));
                }
            }
        }

        public final ClipDelegate currentDelegate() {
            // Finds the current child by identity in the children array, scanning all children on
            // each call.
            final Drawable current = container.getCurrent();
            ClipDelegate delegate = null;
            if (current != null) {
                int i = 0;
                int length = containerState.getChildCount();
                while (i < length) {
                    Drawable drawable = containerState.getChildren()[i];
                    if (drawable == current) {
                        delegate = delegates.get(i);
                        break;
                    }
                    i++;
                }
            }
            // Null when nothing is current, when the current child is not found, or when its type
            // got no delegate.
            return delegate;
        }

        @Override public void updateMatrix(Rect bounds, RectF rect, ScaleType scaleType) {
            final ClipDelegate delegate = currentDelegate();
            if (delegate != null) {
                delegate.updateMatrix(bounds, rect, scaleType);
            }
        }

        @Override public boolean isReady() {
            final ClipDelegate delegate = currentDelegate();
            // Ready only if a child is current and its delegate is ready; otherwise draw clips
            // instead.
            return container.getCurrent() != null && delegate != null && delegate.isReady();
        }

        @Override public void applyToPaint(Paint paint) {
            final ClipDelegate delegate = currentDelegate();
            if (delegate != null) {
                delegate.applyToPaint(paint);
            }
        }
    }
}
