/*
 * Draws a press-and-focus ripple for a host view. setState turns drawable-state changes into an
 * entering ripple on press, moves that ripple to an exiting list on release, and enters or exits a
 * background highlight on press or focus. setHotspot records the touch point that places the next
 * ripple, and onSizeChanged keeps the mask and hotspot bounds equal to the view size. draw paints
 * the background, the exiting ripples and the active ripple on a canvas translated to the hotspot
 * center. A translucent mask drawable is rendered once into an alpha bitmap and used as a shader
 * so ripples take its shape, and redraws reach the view only through the weakly held
 * InvalidateCallback.
 */
package com.android.absbase.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.StateSet;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import unnamed.DeviceUtils;

public final class RippleEffect {
    /**
     * Display density read once at construction and passed to every ripple and background setup
     * call.
     */
    public final float density;
    /**
     * Fixed at -1 by the constructor and passed as the style to every setup call.
     */
    public final int rippleStyle;
    /**
     * Last state array seen by setState; a later call with an equal array does nothing.
     */
    public int[] stateSet = StateSet.WILD_CARD;
    /**
     * The currently active ripple, if any.
     */
    public Ripple activeRipple;
    /**
     * The currently active background, if any.
     */
    public RippleBackground backgroundEffect;
    public PorterDuffColorFilter colorFilter;

    /**
     * The current hotspot bounds. Ripples may be constrained to these bounds.
     */
    public final Rect hotspotBounds = new Rect();

    /**
     * Held weakly so the effect does not keep the host view reachable; invalidateView does nothing
     * once the reference is cleared.
     */
    public WeakReference<InvalidateCallback> callbackRef;

    /**
     * The number of ripples currently exiting.
     */
    public int exitingCount = 0;
    /**
     * Released ripples that are still drawn, filled from index 0 up to exitingCount. The array is
     * created with room for ten on the first release, and setState starts no new ripple once ten
     * are counted.
     */
    public Ripple[] exitingRipples;
    /**
     * Used for drawing.
     */
    public Paint paint;
    /**
     * The mask drawable, may be null.
     */
    public Drawable mask;
    /**
     * Whether the mask bitmap is up to date.
     */
    public boolean maskCached;
    /**
     * Shader with the mask bitmap, must live as long as the Bitmap.
     */
    public BitmapShader maskShader;
    /**
     * Bitmap used for drawing the mask.
     */
    public Bitmap maskBitmap;
    /**
     * Canvas used for drawing into the mask bitmap.
     */
    public Canvas maskCanvas;
    /**
     * Bounds of the host view. May be empty.
     */
    public Rect maskBounds;
    /**
     * Translation applied to the mask shader in draw; it is null while no mask bitmap is in use.
     */
    public Matrix maskMatrix;
    /**
     * Pressed and enabled together, as last computed by setState.
     */
    public boolean pressed;
    public float downX;
    public float downY;
    /**
     * True when setHotspot has recorded downX and downY that have not yet been used to place a new
     * ripple.
     */
    public boolean pendingDown;
    /**
     * Whether drawing is clipped to a circle inside the clip bounds.
     */
    public boolean circular = false;
    public final Rect tempBounds = new Rect();
    /**
     * Area covered by the exiting ripples and the background as measured in the previous draw, so
     * the next frame also repaints where they were.
     */
    public final Rect dirtyBounds = new Rect();
    public final Rect clipBounds = new Rect();
    /**
     * The ripple color.
     */
    public int color = 641618017;
    /**
     * Whether the background was last told to enter or to exit, so enter and exit run only when
     * this changes.
     */
    public boolean backgroundActive;

    public RippleEffect(Context context) {
        this.rippleStyle = -1;
        circular = false;
        final DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(context);
        density = metrics.density;
    }

    /**
     * Sets the callback used to push invalidations to the host view.
     *
     * @param callback The callback to set.
     */
    public final void setCallback(InvalidateCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * Repaints only the union of the previous and current dirty areas, optionally clipped to a
     * circle, and draws the background, then the exiting ripples, then the active ripple, so later
     * layers paint over earlier ones. The active ripple's bounds are not added to the dirty area
     * here.
     */
    public final void draw(Canvas canvas) {
        final Rect clipBounds = this.clipBounds;
        final Rect dirtyBounds = this.dirtyBounds;
        // The old dirty area starts the clip, and dirty is then rebuilt from the current ripple
        // and background bounds.
        clipBounds.set(dirtyBounds);
        dirtyBounds.setEmpty();

        final int cX = (int) hotspotBounds.exactCenterX();
        final int cY = (int) hotspotBounds.exactCenterY();

        final Rect rippleBounds = tempBounds;
        for (int i = 0, count = exitingCount; i < count; i++) {
            exitingRipples[i].getBounds(rippleBounds);
            // Ripple bounds are relative to the hotspot center, so offsetting moves them into view
            // coordinates; bounds (-20,-20,20,20) with center (50,30) become (30,10,70,50).
            rippleBounds.offset(cX, cY);
            dirtyBounds.union(rippleBounds);
        }
        if (backgroundEffect != null) {
            backgroundEffect.getBounds(rippleBounds);
            rippleBounds.offset(cX, cY);
            dirtyBounds.union(rippleBounds);
        }
        clipBounds.union(dirtyBounds);

        final int saveCount = canvas.save();

        // Only redraw the old and new dirty regions.
        canvas.clipRect(clipBounds);

        // Clip to a circle inside the clip bounds
        if (circular) {
            // Example: clip (0,0,100,60) gives half sizes 50 and 30, so the circle has radius 30
            // at (50,30).
            final int halfHeight = (clipBounds.bottom - clipBounds.top) / 2;
            final int halfWidth = (clipBounds.right - clipBounds.left) / 2;
            final int radius = Math.min(halfWidth, halfHeight);
            final Path path = new Path();
            path.addCircle(clipBounds.centerX(), clipBounds.centerY(), radius, Path.Direction.CW);
            canvas.clipPath(path);
        }

        final Ripple active = activeRipple;
        final RippleBackground background = backgroundEffect;
        final int count = exitingCount;

        // With no active or exiting ripple and a background that has nothing to draw, nothing is
        // translated or painted and the mask is not cached.
        if (active != null || count > 0 || background != null && background.shouldDraw()) {
            final float x = hotspotBounds.exactCenterX();
            final float y = hotspotBounds.exactCenterY();
            canvas.translate(x, y);

            // Must run before getPaint, which reads the maskShader and colorFilter that this call
            // may create or clear.
            cacheMask();
            if (maskShader != null) {
                // The canvas is translated to the hotspot center, move the mask back.
                maskMatrix.setTranslate(-x, -y);
                maskShader.setLocalMatrix(maskMatrix);
            }

            final Paint p = getPaint();

            if (background != null && background.shouldDraw()) {
                background.draw(canvas, p);
            }

            if (count > 0) {
                final Ripple[] exitingRipples = this.exitingRipples;
                for (int i = 0; i < count; i++) {
                    exitingRipples[i].draw(canvas, p);
                }
            }

            if (active != null) {
                active.draw(canvas, p);
            }

            canvas.translate(-x, -y);
        }

        canvas.restoreToCount(saveCount);
    }

    /**
     * Derives enabled, focused and pressed from the state array. An enabled press starts or
     * re-enters the active ripple, a release hands it to the exiting list, and pressed-or-focused
     * drives the background.
     */
    public final void setState(int[] stateSet) {
        if (!Arrays.equals(this.stateSet, stateSet)) {
            this.stateSet = stateSet;
            boolean enabled = false;
            boolean pressed = false;
            boolean focused = false;

            for (final int state : stateSet) {
                if (state == android.R.attr.state_enabled) {
                    enabled = true;
                }
                if (state == android.R.attr.state_focused) {
                    focused = true;
                }
                if (state == android.R.attr.state_pressed) {
                    pressed = true;
                }
            }

            // A pressed state without enabled counts as not pressed; {state_pressed} alone leaves
            // pressed false.
            pressed &= enabled;
            final boolean changed = (this.pressed != pressed);
            this.pressed = pressed;
            if (changed) {
                if (pressed) {
                    // With ten ripples already exiting, the press starts no ripple.
                    if (exitingCount < 10) {
                        float x, y;
                        if (activeRipple == null) {
                            // A point recorded by setHotspot is used only once; without one the
                            // ripple starts at the hotspot center.
                            if (pendingDown) {
                                pendingDown = false;
                                x = downX;
                                y = downY;
                            } else {
                                x = hotspotBounds.exactCenterX();
                                y = hotspotBounds.exactCenterY();
                            }
                            activeRipple = new Ripple(this, hotspotBounds, x, y);
                        }
                        activeRipple.setup(rippleStyle, density);
                        activeRipple.enter();
                    }
                } else if (activeRipple != null) {
                    if (exitingRipples == null) {
                        exitingRipples = new Ripple[10];
                    }
                    // The released ripple keeps being drawn from the exiting list while it exits,
                    // and activeRipple is cleared so the next press creates a new one.
                    exitingRipples[exitingCount++] = activeRipple;
                    activeRipple.exit();
                    activeRipple = null;
                }
            }

            // Since pressed already requires enabled, this is pressed or focused; enter is told
            // whether focus is set.
            final boolean isSelected = (enabled && pressed) || focused;
            if (backgroundActive != isSelected) {
                backgroundActive = isSelected;
                if (isSelected) {
                    if (backgroundEffect == null) {
                        backgroundEffect = new RippleBackground(this, hotspotBounds);
                    }
                    backgroundEffect.setup(rippleStyle, density);
                    backgroundEffect.enter(focused);
                } else if (backgroundEffect != null) {
                    backgroundEffect.exit();
                }
            }
        }
    }

    public final void invalidateView() {
        final InvalidateCallback callback = (callbackRef != null) ? callbackRef.get() : null;
        if (callback != null) {
            callback.onInvalidate();
        }
    }

    /**
     * Sets the mask and hotspot bounds to (0,0,width,height), invalidates the old area before the
     * change and the new one after it, and tells every ripple and the background that the hotspot
     * bounds moved. An unchanged size returns with no invalidation.
     */
    public final void onSizeChanged(int width, int height) {
        if (maskBounds == null) {
            maskBounds = new Rect();
        }

        final Rect maskBounds = this.maskBounds;
        if (maskBounds.left == 0 && maskBounds.top == 0 && maskBounds.right == width
                && maskBounds.bottom == height) {
            // Done early, no need to invalidate.
            return;
        }

        // Skipped on the first call, while the bounds are still empty.
        if (!maskBounds.isEmpty()) {
            // Invalidate the previous bounds.
            invalidateView();
        }

        maskBounds.set(0, 0, width, height);

        if (mask != null) {
            mask.setBounds(0, 0, width, height);
        }

        final Rect hotspotBounds = this.hotspotBounds;
        hotspotBounds.set(maskBounds);

        for (int i = 0, count = exitingCount; i < count; i++) {
            exitingRipples[i].onHotspotBoundsChanged();
        }
        if (activeRipple != null) {
            activeRipple.onHotspotBoundsChanged();
        }
        if (backgroundEffect != null) {
            backgroundEffect.onHotspotBoundsChanged();
        }

        // Invalidate the new bounds.
        invalidateView();
    }

    /**
     * A null mask clears the mask; bounds are only applied to a non-null one.
     */
    public final void setMask(Drawable mask) {
        this.mask = mask;
        if (maskBounds != null) {
            maskCached = false;
            if (mask != null) {
                mask.setBounds(maskBounds);
            }
        }
    }

    /**
     * The point is stored for the next press when the ripple or the background is missing, and an
     * existing active ripple follows the point.
     */
    public final void setHotspot(float x, float y) {
        if (activeRipple == null || backgroundEffect == null) {
            this.downX = x;
            this.downY = y;
            this.pendingDown = true;
        }
        if (activeRipple != null) {
            activeRipple.move(x, y);
        }
    }

    /**
     * Reuses one paint whose alpha is half the ripple color's alpha; alpha 255 gives 127 in the
     * top byte, 0x7F000000. Without a color filter the ripple RGB is added and no shader is used;
     * with one, the mask shader shapes the fill.
     */
    private Paint getPaint() {
        final int color = this.color;
        final int alpha = Color.alpha(color) / 2 << 24;

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        final Paint p = paint;
        if (colorFilter != null) {
            // The color filter supplies the color, only the alpha is needed.
            p.setColor(alpha);
            p.setColorFilter(colorFilter);
            p.setShader(maskShader);
        } else {
            final int rgbColor = color & 0xffffff;
            p.setColor(alpha | rgbColor);
            p.setColorFilter(null);
            p.setShader(null);
        }

        return p;
    }

    /**
     * Draws the mask into a bitmap once, as long as something is to be drawn.
     */
    private void cacheMask() {
        if (maskCached) {
            return;
        }
        if (activeRipple == null && exitingCount <= 0
                && (backgroundEffect == null || !backgroundEffect.isVisible())) {
            // Nothing visible yet, try again on a later frame.
            return;
        }

        final Drawable mask = this.mask;
        final boolean maskCanvasDrawable = mask != null && mask.getOpacity() != PixelFormat.OPAQUE;

        maskCached = true;
        if (maskBounds == null) {
            maskBounds = new Rect();
        }
        final Rect maskBounds = this.maskBounds;

        if (!maskCanvasDrawable || maskBounds.isEmpty()) {
            if (maskBitmap != null) {
                maskBitmap.recycle();
                maskBitmap = null;
                maskShader = null;
                maskCanvas = null;
            }

            maskMatrix = null;
            colorFilter = null;
            return;
        }

        // Same size: the old pixels are cleared instead of allocating a new bitmap.
        if (maskBitmap != null && maskBitmap.getWidth() == maskBounds.width()
                && maskBitmap.getHeight() == maskBounds.height()) {
            maskBitmap.eraseColor(0);
        } else {
            if (maskBitmap != null) {
                maskBitmap.recycle();
            }

            maskBitmap = Bitmap.createBitmap(maskBounds.width(), maskBounds.height(), Bitmap.Config.ALPHA_8);
            maskShader = new BitmapShader(maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            maskCanvas = new Canvas(maskBitmap);
        }

        if (maskMatrix == null) {
            maskMatrix = new Matrix();
        } else {
            maskMatrix.reset();
        }

        // Color the mask pixels with the opaque ripple color.
        colorFilter = new PorterDuffColorFilter(color | 0xFF000000, PorterDuff.Mode.SRC_IN);

        final int l = maskBounds.left;
        final int t = maskBounds.top;
        // Draws with the bounds' top-left at the bitmap origin and undoes the shift afterwards,
        // since maskCanvas is reused on later caches.
        maskCanvas.translate(-l, -t);
        if (mask != null) {
            mask.draw(maskCanvas);
        }
        maskCanvas.translate(l, t);
    }

    /**
     * Receives invalidation requests for the host view.
     */
    public interface InvalidateCallback {
        void onInvalidate();
    }
}
