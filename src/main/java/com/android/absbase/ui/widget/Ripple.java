package com.android.absbase.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * One press ripple of a RippleEffect: a circle that grows from the touch point until it covers the
 * hotspot bounds, then fades out on exit and leaves the effect's exiting list. Coordinates are
 * relative to the hotspot center, as RippleEffect draws with the canvas translated there.
 */
final class Ripple {
    private static final long ENTER_DURATION = 350L;
    private static final long EXIT_DURATION = 250L;

    private final RippleEffect owner;
    private final Rect bounds;
    private float startX;
    private float startY;
    private float density = 1f;
    private float maxRadius;
    private float radius;
    private float opacity = 1f;
    private ValueAnimator enterAnimator;
    private ValueAnimator exitAnimator;

    Ripple(RippleEffect owner, Rect bounds, float x, float y) {
        this.owner = owner;
        this.bounds = bounds;
        this.startX = x - bounds.exactCenterX();
        this.startY = y - bounds.exactCenterY();
    }

    public void setup(int maxRadius, float density) {
        this.density = density;
        this.maxRadius = RippleBackground.maxRadius(bounds, maxRadius, density);
    }

    public void onHotspotBoundsChanged() {
        setup(-1, density);
    }

    public void move(float x, float y) {
        startX = x - bounds.exactCenterX();
        startY = y - bounds.exactCenterY();
    }

    public void enter() {
        cancel();
        opacity = 1f;
        enterAnimator = ValueAnimator.ofFloat(0f, 1f);
        enterAnimator.setDuration(ENTER_DURATION);
        enterAnimator.addUpdateListener(animation -> {
            radius = maxRadius * (float) animation.getAnimatedValue();
            owner.invalidateView();
        });
        enterAnimator.start();
    }

    public void exit() {
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        radius = Math.max(radius, maxRadius);
        exitAnimator = ValueAnimator.ofFloat(1f, 0f);
        exitAnimator.setDuration(EXIT_DURATION);
        exitAnimator.addUpdateListener(animation -> {
            opacity = (float) animation.getAnimatedValue();
            owner.invalidateView();
        });
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeFromOwner();
            }
        });
        exitAnimator.start();
    }

    private void cancel() {
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
    }

    private void removeFromOwner() {
        Ripple[] ripples = owner.exitingRipples;
        int count = owner.exitingCount;
        for (int i = 0; i < count; i++) {
            if (ripples[i] == this) {
                System.arraycopy(ripples, i + 1, ripples, i, count - i - 1);
                ripples[count - 1] = null;
                owner.exitingCount = count - 1;
                break;
            }
        }
        owner.invalidateView();
    }

    /** The center moves from the touch point toward the hotspot center as the ripple grows. */
    public boolean draw(Canvas canvas, Paint paint) {
        if (radius <= 0f || opacity <= 0f) {
            return false;
        }
        float progress = maxRadius > 0f ? Math.min(1f, radius / maxRadius) : 1f;
        float cx = startX * (1f - progress);
        float cy = startY * (1f - progress);
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (alpha * opacity + 0.5f));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setAlpha(alpha);
        return true;
    }

    /** The area the ripple may paint, relative to the hotspot center. */
    public void getBounds(Rect out) {
        int r = (int) Math.ceil(maxRadius);
        out.set(-r, -r, r, r);
    }
}
