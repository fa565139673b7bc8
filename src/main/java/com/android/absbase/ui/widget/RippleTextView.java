/*
 * Hooks a RippleEffect into a TextView. The constructor reads the buttonCircle attribute into the
 * effect's circular clip, sets this view as the effect's callback and uses the background as the
 * mask. Size, touch and drawable-state changes are forwarded to the effect, and dispatchDraw
 * paints it.
 */
package com.android.absbase.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.absbase.utils.R;

/**
 * Text view that draws a RippleEffect behind its text and feeds it touch positions and drawable
 * state; the effect reaches the view back only through onInvalidate.
 */
public class RippleTextView extends TextView implements RippleEffect.InvalidateCallback {

    public final RippleEffect effect;
    public final boolean buttonCircle;
    public boolean effectEnabled = true;

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleEffect);
        buttonCircle = a.getBoolean(R.styleable.RippleEffect_buttonCircle, false);
        a.recycle();
        effect = new RippleEffect(getContext());
        effect.setCallback(this);
        effect.circular = buttonCircle;
        effect.setMask(getBackground());
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw, so anything dispatchDraw paints goes on top of the
        // ripple.
        if (effect != null && effectEnabled) {
            effect.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    public RippleEffect getEffect() {
        return effect;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != effect) {
            effect.onSizeChanged(w, h);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_MOVE update the hotspot, and the TextView's own result is
        // returned unchanged.
        boolean result = super.onTouchEvent(event);
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                if (effect != null && effectEnabled) {
                    effect.setHotspot(event.getX(), event.getY());
                }
                break;
            }
        }
        return result;
    }

    @Override
    public final void refreshDrawableState() {
        super.refreshDrawableState();
        // While the effect is disabled, state changes are not forwarded, so it keeps its last
        // pressed and background state.
        if (effect != null && effectEnabled) {
            effect.setState(getDrawableState());
        }
    }

    /**
     * Turning the effect off stops drawing and forwarding but leaves its ripples as they are.
     */
    public void setEffectEnabled(boolean enabled) {
        effectEnabled = enabled;
    }

    public void setMask(int resId) {
        effect.setMask(getContext().getResources().getDrawable(resId));
    }

    public void setMask(Drawable drawable) {
        effect.setMask(drawable);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // The effect is still null while the super constructor sets the background.
        if (getBackground() != null && effect != null) {
            effect.setMask(getBackground());
        }
    }

    @Override
    public final void onInvalidate() {
        invalidate();
    }
}
