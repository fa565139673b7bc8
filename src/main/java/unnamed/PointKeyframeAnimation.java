/*
 * Animatable point built on keyframes; each createAnimation call builds a new PointValueAnimation
 * over the stored keyframe list.
 */
package unnamed;

import java.util.List;

public final class PointKeyframeAnimation extends AnimatableValueBase<PointValue, PointValue> {
    public PointKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public final ValueAnimation<PointValue, PointValue> createAnimation() {
        return new PointValueAnimation(this.keyframes);
    }
}
