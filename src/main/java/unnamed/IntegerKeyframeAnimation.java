/*
 * Animatable integer built on keyframes; each createAnimation call builds a new
 * IntegerValueAnimation over the stored keyframe list.
 */
package unnamed;

import java.util.List;

public final class IntegerKeyframeAnimation extends AnimatableValueBase<Integer, Integer> {

    public IntegerKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public final ValueAnimation<Integer, Integer> createAnimation() {
        return new IntegerValueAnimation(this.keyframes);
    }
}
