/*
 * Point keyframes whose createAnimation wraps the stored keyframe list in a new PointAnimation on
 * each call.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeAnimation2 extends AnimatableKeyframes<PointF, PointF> {
    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointAnimation(this.keyframes);
    }

    public PointKeyframeAnimation2(List list) {
        super(list);
    }
}
