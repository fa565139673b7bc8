/*
 * Adds a ripple to a FrameLayout by forwarding touches, drawable state and size to a RippleEffect
 * and drawing it beneath the children. No attributes are read and no mask is set here, so the
 * effect keeps its own defaults until setMask is called. The effect requests redraws through
 * onInvalidate. effectEnabled gates drawing, hotspot and state updates, but not resizing.
 */
package com.android.absbase.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * {@link FrameLayout} with ripple effects.
 */
public class RippleFrameLayout extends FrameLayout implements RippleEffect.InvalidateCallback {
    public final RippleEffect effect;

    public boolean effectEnabled = true;

    public RippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        effect = new RippleEffect(getContext());
        effect.setCallback(this);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (effect != null && effectEnabled) {
            effect.draw(canvas);
        }
        // Drawing the ripple before super.dispatchDraw puts it above the layout's background and
        // below every child.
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
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The hotspot only moves for events that reach this view's onTouchEvent, and the
        // superclass result is returned unchanged.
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

    public void setEffectEnabled(boolean enabled) {
        this.effectEnabled = enabled;
    }

    public void setMask(int resId) {
        effect.setMask(getContext().getResources().getDrawable(resId));
    }
}
