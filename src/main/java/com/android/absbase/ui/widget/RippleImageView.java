/*
 * Adds a ripple to an ImageView by forwarding touches, drawable state and size to a RippleEffect
 * and painting it in dispatchDraw. The constructor reads the circle flag and color from the
 * RippleEffect styleable, and the current background becomes the mask. Unlike the button and
 * layouts, no corner radius is read and nothing is clipped. The effect asks for redraws through
 * onInvalidate, and effectEnabled gates drawing, hotspot and state updates.
 */
package com.android.absbase.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.absbase.utils.R;

/**
 * {@link ImageView} with ripple effects.
 */
public class RippleImageView extends ImageView implements RippleEffect.InvalidateCallback {
    public final RippleEffect effect;
    public final boolean buttonCircle;
    public final int rippleColor;

    public boolean effectEnabled = true;

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleEffect);
        buttonCircle = a.getBoolean(R.styleable.RippleEffect_buttonCircle, false);
        // The default 0x263E5061 applies only when rippleColor is not set in the layout.
        rippleColor = a.getColor(R.styleable.RippleEffect_rippleColor, 0x263E5061);
        a.recycle();

        effect = new RippleEffect(getContext());
        effect.setCallback(this);
        effect.circular = buttonCircle;
        effect.color = rippleColor;
        effect.setMask(getBackground());
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Unlike most overrides here, this one is not final, so subclasses can change how the ripple
     * is drawn.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (effect != null && effectEnabled) {
            effect.draw(canvas);
        }
        // dispatchDraw runs after onDraw, so the ripple is painted over the image.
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
        // Whether the touch is consumed is left entirely to ImageView.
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
        // refreshDrawableState can run during the superclass constructor, before effect exists,
        // which is why effect is null-checked.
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
        // The mask follows a non-null new background; clearing the background leaves the old mask.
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
