/*
 * Layer content model that holds animatable transform properties: position, scale, rotation, an
 * integer alpha and four float values. The no-argument constructor leaves every property null.
 * toContent returns null for any input, so this model yields no drawing content.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public final class TransformAnimation implements LayerContentModel {
    public final IntegerAnimatable alpha;

    public final FloatAnimatable rotation;

    public final ResourceStore resourceStore;
    public final FloatAnimatable opacity;
    public final FloatAnimatable extra;
    public final FloatAnimatable endOpacity;
    public final FloatAnimatable startOpacity;
    public final PointAnimatable scale;
    public final AnimatableProperty<PointF, PointF> position;

    /**
     * Starts false and is never changed by the code here.
     */
    public boolean active = false;

    /**
     * Delegates with all nine arguments null.
     */
    public TransformAnimation() {
        this((ResourceStore) null, (AnimatableProperty<PointF, PointF>) null, (PointAnimatable) null, (FloatAnimatable) null, (IntegerAnimatable) null, (FloatAnimatable) null, (FloatAnimatable) null, (FloatAnimatable) null, (FloatAnimatable) null);
    }

    /**
     * Arguments map in order to the resource store, position, scale, rotation, alpha, start
     * opacity, end opacity, opacity and extra.
     */
    public TransformAnimation(ResourceStore resourceStore, AnimatableProperty<PointF, PointF> animatableValue, PointAnimatable pointAnimatable, FloatAnimatable floatAnimatable, IntegerAnimatable integerAnimatable, FloatAnimatable floatAnimatable2, FloatAnimatable floatAnimatable3, FloatAnimatable floatAnimatable4, FloatAnimatable floatAnimatable5) {
        this.resourceStore = resourceStore;
        this.position = animatableValue;
        this.scale = pointAnimatable;
        this.rotation = floatAnimatable;
        this.alpha = integerAnimatable;
        this.startOpacity = floatAnimatable2;
        this.endOpacity = floatAnimatable3;
        this.opacity = floatAnimatable4;
        this.extra = floatAnimatable5;
    }

    @Override
    public final DrawingContent toContent(LottieDrawable lottieDrawable, LayerComposition composition, com.airbnb.lottie.model.layer.ue15 layer) {
        return null;
    }
}
