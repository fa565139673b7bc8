package unnamed;

import com.airbnb.lottie.LottieDrawable;

public interface LayerFactory {
    /**
     * Builds the drawing content for one layer of a composition.
     */
    Content createLayer(LottieDrawable drawable, AnimationComposition composition, com.airbnb.lottie.model.layer.ue15 layer);
}
