/*
 * Draws a Lottie shape stroke whose color comes from a keyframe animation and can be overridden
 * through value callbacks. The constructor passes the stroke's cap, join, miter limit, opacity,
 * width, dash pattern and offset to BaseStrokeContent. It also registers the color animation with
 * the layer. Before each draw, the current animated color and any callback color filter are
 * applied to the inherited paint, and then the base draw runs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;

public final class LottieStrokeContent extends BaseStrokeContent {
    public final ColorKeyframeAnimation colorAnimation;
    public final BaseLayer layer;
    public final boolean hidden;
    public final String name;
    public ValueCallbackAnimation colorFilterAnimation;

    public LottieStrokeContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke stroke) {
        super(drawable, layer,
                stroke.capType.toPaintCap(),
                stroke.joinType.toPaintJoin(),
                stroke.miterLimit,
                stroke.opacity,
                stroke.width,
                (ArrayList) stroke.lineDashPattern,
                stroke.offset);
        this.layer = layer;
        name = stroke.name;
        hidden = stroke.hidden;

        BaseKeyframeAnimation animation = stroke.color.createAnimation();

        colorAnimation = (ColorKeyframeAnimation) animation;
        // This content listens for changes in the color animation, and adding the animation to the
        // layer lets it advance with the layer's progress.
        animation.addUpdateListener(this);
        layer.addAnimation(animation);
    }

    @Override
    public final String getName() { return name; }

    @Override
    public final void addValueCallback(AlphaChangedListener callback, Object value) {
        super.addValueCallback(callback, value);
        PointF position = LottieProperty.TRANSFORM_POSITION;
        Integer colorKey = 2;
        BaseKeyframeAnimation animation = colorAnimation;
        // This is a reference comparison. Autoboxed small integers come from the Integer cache, so
        // a key passed as an autoboxed 2 selects the color animation.
        if (value == colorKey) {
            animation.setValueCallback(callback);
        } else if (value == LottieProperty.COLOR_FILTER) {
            // Any earlier filter animation is detached from the layer first, so repeated calls
            // replace the filter rather than stack it. A null callback just clears it.
            ValueCallbackAnimation filterAnimation = colorFilterAnimation;
            BaseLayer layer = this.layer;
            if (filterAnimation != null) {
                layer.removeAnimation(filterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(callback, null);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        if (hidden) return;
        ColorKeyframeAnimation colorAnim = colorAnimation;
        // The color is read at the current keyframe and its interpolated progress, so the paint
        // follows the animation's present frame.
        int color = colorAnim.getIntValue(colorAnim.getCurrentKeyframe(), colorAnim.getInterpolatedCurrentKeyframeProgress());
        Paint paint = this.paint;
        paint.setColor(color);
        ValueCallbackAnimation filterAnimation = colorFilterAnimation;
        if (filterAnimation != null) {
            // When no filter callback is set, the paint's existing color filter is left as it is.
            paint.setColorFilter((ColorFilter) filterAnimation.getValue());
        }
        super.draw(canvas, matrix, parentAlpha);
    }
}
