/*
 * Adds a ripple to a Button by forwarding its touches, drawable state and size to a RippleEffect
 * and painting that effect in dispatchDraw. The constructor reads the circle flag, color and
 * corner radius from the RippleEffect styleable and passes them to the effect, using the current
 * background as its mask. The effect calls onInvalidate when it needs a redraw. effectEnabled
 * gates drawing, hotspot and state updates, but the effect is resized either way.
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
import android.widget.Button;

import com.android.absbase.utils.R;

/**
 * {@link android.widget.Button} with ripple effects.
 */
public class RippleButton extends Button implements RippleEffect.InvalidateCallback {
    public final RippleEffect effect;
    public final boolean buttonCircle;
    public final int rippleColor;
    public final int roundRadius;
    public RectF bounds;

    public boolean effectEnabled = true;

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleEffect);
        buttonCircle = a.getBoolean(R.styleable.RippleEffect_buttonCircle, false);
        // 0x263E5061 is used only when the layout gives no rippleColor.
        rippleColor = a.getColor(R.styleable.RippleEffect_rippleColor, 0x263E5061);
        // Defaults to -1 when the attribute is absent, and dispatchDraw clips only for values
        // above 0, so -1 and 0 both leave the drawing unclipped.
        roundRadius = a.getDimensionPixelSize(R.styleable.RippleEffect_rippleRoundRadius, -1);
        a.recycle();

        effect = new RippleEffect(getContext());
        effect.setCallback(this);
        effect.circular = buttonCircle;
        effect.color = rippleColor;
        // The background present at construction becomes the mask; setBackgroundDrawable replaces
        // it when the background changes later.
        effect.setMask(getBackground());
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Clips the ripple and everything super draws after it to a rounded rectangle the size of
        // the view, so a radius of 12 gives 12-pixel rounded corners. The rectangle comes from
        // bounds, which onSizeChanged sets.
        if (roundRadius > 0) {
            Path path = new Path();
            path.addRoundRect(bounds, roundRadius, roundRadius, Path.Direction.CW);
            canvas.clipPath(path);
        }

        if (effect != null && effectEnabled) {
            effect.draw(canvas);
        }
        // View.draw calls dispatchDraw after onDraw, so the ripple is painted over the button's
        // own content.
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
        // Rebuilt on every resize so that the clip in dispatchDraw follows the current width and
        // height.
        bounds = new RectF(0, 0, w, h);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The superclass result is returned unchanged, so the ripple never decides whether the
        // touch is consumed.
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
        // This override can run inside the View constructor before effect is assigned, hence the
        // null check. A null background keeps the previous mask.
        if (getBackground() != null && effect != null) {
            effect.setMask(getBackground());
        }
    }

    public void setColor(int color) {
        effect.color = color;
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
