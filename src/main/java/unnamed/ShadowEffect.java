/*
 * Drives a Paint's shadow layer from five Lottie keyframe animations: color, opacity, direction,
 * distance and blur. The constructor creates each animation from the config bundle, subscribes
 * itself to its updates and passes it to layer.ด. Any value change marks the effect dirty and is
 * forwarded to the outer listener. applyShadow recomputes the shadow only while dirty, so repeated
 * draws between changes skip the math.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

public final class ShadowEffect implements BaseKeyframeAnimation.AnimationListener {
    public final BaseKeyframeAnimation.AnimationListener listener;
    public final ColorKeyframeAnimation colorAnimation;
    public final FloatKeyframeAnimation opacityAnimation;
    public final FloatKeyframeAnimation directionAnimation;
    public final FloatKeyframeAnimation distanceAnimation;
    public final FloatKeyframeAnimation blurAnimation;
    /**
     * Starts true so the first applyShadow call sets the shadow. After that, only onValueChanged
     * sets it again.
     */
    public boolean dirty = true;

    public ShadowEffect(BaseKeyframeAnimation.AnimationListener animationListener, com.airbnb.lottie.model.layer.ue15 layer, ConfigBundle configBundle) {
        this.listener = animationListener;
        BaseKeyframeAnimation createAnimation = configBundle.config.createAnimation();
        this.colorAnimation = (ColorKeyframeAnimation) createAnimation;
        createAnimation.addUpdateListener(this);
        layer.ด(createAnimation);
        BaseKeyframeAnimation createAnimation2 = configBundle.sessionStart.createAnimation();
        this.opacityAnimation = (FloatKeyframeAnimation) createAnimation2;
        createAnimation2.addUpdateListener(this);
        layer.ด(createAnimation2);
        BaseKeyframeAnimation createAnimation3 = configBundle.sessionEnd.createAnimation();
        this.directionAnimation = (FloatKeyframeAnimation) createAnimation3;
        createAnimation3.addUpdateListener(this);
        layer.ด(createAnimation3);
        BaseKeyframeAnimation createAnimation4 = configBundle.lastUsed.createAnimation();
        this.distanceAnimation = (FloatKeyframeAnimation) createAnimation4;
        createAnimation4.addUpdateListener(this);
        layer.ด(createAnimation4);
        BaseKeyframeAnimation createAnimation5 = configBundle.lastSync.createAnimation();
        this.blurAnimation = (FloatKeyframeAnimation) createAnimation5;
        createAnimation5.addUpdateListener(this);
        layer.ด(createAnimation5);
    }

    public final void applyShadow(Paint paint) {
        // dirty is cleared before the values are read, so a change arriving during this call marks
        // it dirty again for the next draw.
        if (this.dirty) {
            this.dirty = false;
            // The direction value is in degrees; multiplying by π/180 converts it to radians.
            double radians = ((Float) this.directionAnimation.getValue()).floatValue() * 0.017453292519943295;
            float floatValue = ((Float) this.distanceAnimation.getValue()).floatValue();
            // dx = sin(a)·d and dy = cos(a+π)·d = −cos(a)·d, so 0° points the shadow up (negative
            // y) and 90° points it right. For example, angle 90 and distance 10 give dx 10 and dy
            // about 0; angle 0 gives dx 0 and dy −10.
            float sin = (float) Math.sin(radians) * floatValue;
            float cos = (float) Math.cos(radians + 3.141592653589793d) * floatValue;
            int intValue = ((Integer) this.colorAnimation.getValue()).intValue();
            // The color animation supplies only red, green and blue, and its own alpha is dropped.
            // Alpha comes from the opacity value rounded to an int, and the blur value is passed
            // as the radius.
            paint.setShadowLayer(((Float) this.blurAnimation.getValue()).floatValue(), sin, cos, Color.argb(Math.round(((Float) this.opacityAnimation.getValue()).floatValue()), Color.red(intValue), Color.green(intValue), Color.blue(intValue)));
        }
    }

    /**
     * Passing null removes any custom opacity callback. A non-null callback is wrapped: null
     * results stay null, and a result of 50 becomes 127.5, which the rounding in applyShadow turns
     * into 128.
     */
    public final void setColorCallback(final AlphaChangedListener alphaChangedListener) {
        // Scales the callback's 0-100 opacity to the 0-255 range
        this.opacityAnimation.setValueCallback(alphaChangedListener == null ? null : new AlphaChangedListener(5) {
            @Override
            public final Object getHost(FrameInfo frameInfo) {
                Float f = (Float) alphaChangedListener.getHost(frameInfo);
                if (f == null) {
                    return null;
                }
                return Float.valueOf(f.floatValue() * 2.55f);
            }
        });
    }

    @Override
    public final void onValueChanged() {
        // dirty is set before the listener is notified. If the listener redraws synchronously,
        // applyShadow will see the change.
        this.dirty = true;
        this.listener.onValueChanged();
    }
}
