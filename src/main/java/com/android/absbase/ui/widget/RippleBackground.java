package com.android.absbase.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The press or focus background of a RippleEffect: a fill over the hotspot bounds that fades in on
 * enter and out on exit. Coordinates are relative to the hotspot center.
 */
final class RippleBackground {
    private static final long FADE_DURATION = 200L;

    private final RippleEffect owner;
    private final Rect bounds;
    private float density = 1f;
    private float maxRadius;
    private float opacity;
    private ValueAnimator animator;

    RippleBackground(RippleEffect owner, Rect bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }

    public void setup(int maxRadius, float density) {
        this.density = density;
        this.maxRadius = maxRadius(bounds, maxRadius, density);
    }

    /** maxRadius: -1 takes the distance from the center to a corner of the bounds. */
    static float maxRadius(Rect bounds, int maxRadius, float density) {
        if (maxRadius != -1) return maxRadius * density;
        float halfWidth = bounds.width() / 2f;
        float halfHeight = bounds.height() / 2f;
        return (float) Math.sqrt(halfWidth * halfWidth + halfHeight * halfHeight);
    }

    public void onHotspotBoundsChanged() {
        setup(-1, density);
    }

    /** Focus shows the background at once; a press fades it in. */
    public void enter(boolean focused) {
        if (focused) {
            fadeTo(1f, 0L);
        } else {
            fadeTo(1f, FADE_DURATION);
        }
    }

    public void exit() {
        fadeTo(0f, FADE_DURATION);
    }

    private void fadeTo(float target, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(opacity, target);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            opacity = (float) animation.getAnimatedValue();
            owner.invalidateView();
        });
        animator.start();
    }

    public boolean isVisible() {
        return opacity > 0f;
    }

    public boolean shouldDraw() {
        return opacity > 0f && maxRadius > 0f;
    }

    public boolean draw(Canvas canvas, Paint paint) {
        if (!shouldDraw()) {
            return false;
        }
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (alpha * opacity + 0.5f));
        canvas.drawCircle(0f, 0f, maxRadius, paint);
        paint.setAlpha(alpha);
        return true;
    }

    /** The area the background may paint, relative to the hotspot center. */
    public void getBounds(Rect out) {
        int r = (int) Math.ceil(maxRadius);
        out.set(-r, -r, r, r);
    }
}
