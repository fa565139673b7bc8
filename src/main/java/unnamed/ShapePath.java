/*
 * Immutable shape-path model in a Lottie animation that holds a name, an index, an animatable
 * shape and a hidden flag. toString prints only the name and index, and createLayer builds a
 * ShapeContent for a layer on request.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class ShapePath implements LayerFactory {
    public final String name;
    public final int index;
    public final AnimatableShapeValue shape;
    public final boolean hidden;

    public ShapePath(String string, int number, AnimatableShapeValue shapeModel, boolean hs) {
        this.name = string;
        this.index = number;
        this.shape = shapeModel;
        this.hidden = hs;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ShapePath{name=");
        builder.append(this.name);
        builder.append(", index=");
        builder.append(this.index);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public final Content createLayer(LottieDrawable drawable, AnimationComposition composition, BaseLayer layer) {
        // Each call builds a new ShapeContent from the drawable, the layer and this model.
        Content animShapePathContent = new ShapeContent(drawable,layer, this);
        return animShapePathContent;
    }
}
