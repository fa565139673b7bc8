/*
 * Adds a ripple to a RelativeLayout by driving a RippleEffect from the layout's touches, drawable
 * state and size and drawing it under the children. The constructor reads the circle flag, color
 * and corner radius from the RippleEffect styleable and uses the current background as the mask.
 * onSizeChanged updates the effect and the clip bounds together. The effect calls onInvalidate to
 * schedule a redraw, and effectEnabled gates drawing, hotspot and state updates.
 */
package com.android.absbase.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.absbase.utils.R;

/**
 * {@link RelativeLayout} with ripple effects.
 */
public class RippleRelativeLayout extends RelativeLayout implements RippleEffect.InvalidateCallback {
    public final RippleEffect effect;
    public final boolean buttonCircle;
    public final int rippleColor;
    public final int roundRadius;
    public RectF bounds;

    public boolean effectEnabled = true;

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleEffect);
        buttonCircle = a.getBoolean(R.styleable.RippleEffect_buttonCircle, false);
        rippleColor = a.getColor(R.styleable.RippleEffect_rippleColor, 0x263E5061);
        // A missing attribute gives -1; only positive radii enable the rounded clip in
        // dispatchDraw.
        roundRadius = a.getDimensionPixelSize(R.styleable.RippleEffect_rippleRoundRadius, -1);
        a.recycle();

        effect = new RippleEffect(getContext());
        effect.setCallback(this);
        effect.circular = buttonCircle;
        effect.color = rippleColor;
        effect.setMask(getBackground());
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Clips the ripple and the children to a rounded rectangle built from bounds; a 300x120
        // layout with radius 10 keeps only what lies inside a 300x120 rectangle with 10-pixel
        // corners.
        if (roundRadius > 0) {
            Path path = new Path();
            path.addRoundRect(bounds, roundRadius, roundRadius, Path.Direction.CW);
            canvas.clipPath(path);
        }

        if (effect != null && effectEnabled) {
            effect.draw(canvas);
        }
        // Painting the ripple before the children keeps it visually behind them.
        super.dispatchDraw(canvas);
    }

    public RippleEffect getEffect() {
        return effect;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (effect != null) {
            effect.onSizeChanged(w, h);
        }
        // Recreated on each resize so the clip in dispatchDraw uses the current width and height.
        bounds = new RectF(0, 0, w, h);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The superclass decides whether the touch is consumed, and that result is returned
        // unchanged.
        boolean onTouchEvent = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (effect != null && effectEnabled) {
                    effect.setHotspot(event.getX(), event.getY());
                }
                break;
        }
        return onTouchEvent;
    }

    @Override
    public final void refreshDrawableState() {
        super.refreshDrawableState();
        // While disabled, state changes are not forwarded, so the effect keeps the last state it
        // received.
        if (effect != null && effectEnabled) {
            effect.setState(getDrawableState());
        }
    }

    @Override
    public final void onInvalidate() {
        invalidate();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // The View constructor can call this before effect is assigned, hence the null check. A
        // null background leaves the earlier mask in place.
        if (getBackground() != null && effect != null) {
            effect.setMask(getBackground());
        }
    }

    public void setEffectEnabled(boolean enabled) {
        this.effectEnabled = enabled;
    }

    public void setMask(Drawable mask) {
        effect.setMask(mask);
    }

    public void setMask(int resId) {
        effect.setMask(getContext().getResources().getDrawable(resId));
    }
}
