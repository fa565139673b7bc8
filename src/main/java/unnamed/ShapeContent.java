/*
 * Shape description holding a name, animated position and size sources, and hidden and reversed
 * flags. As a LayerFactory it builds a ShapeContentImpl from the Lottie drawable, the layer and
 * this object, and it does not use the composition argument.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public final class ShapeContent implements LayerFactory {
    public final String name;
    public final PointKeyframeAnimation2 size;
    public final KeyframeSource<PointF, PointF> position;
    public final boolean hidden;
    public final boolean reversed;

    public ShapeContent(String name, KeyframeSource<PointF, PointF> position, PointKeyframeAnimation2 size, boolean hidden, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    @Override
    public final Content createLayer(LottieDrawable drawable, AnimationComposition composition, com.airbnb.lottie.model.layer.BaseLayer layer) {
        return new ShapeContentImpl(drawable, layer, this);
    }
}
