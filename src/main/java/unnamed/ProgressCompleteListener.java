/*
 * Animation listener that makes a layer visible only when its in-out animation value is exactly 1,
 * and redraws only when that visibility actually changes.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;

public final class ProgressCompleteListener implements KeyframeAnimation.AnimationListener {
    public final BaseLayer layer;

    public ProgressCompleteListener(BaseLayer baseLayer) {
        this.layer = baseLayer;
    }

    @Override
    public final void onUpdate() {
        BaseLayer baseLayer = this.layer;
        boolean z = baseLayer.inOutAnimation.getFloatValue() == 1.0f;
        if (z != baseLayer.visible) {
            baseLayer.visible = z;
            baseLayer.lottieDrawable.invalidateSelf();
        }
    }
}
