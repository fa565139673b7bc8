/*
 * Keyframe animation that produces Path values, using an evaluator built from the inherited
 * keyframes.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public final class PathKeyframeAnimation extends BaseKeyframeAnimation<PathKeyframe, Path> {
    @Override // unnamed.BaseKeyframeAnimation
    public final TypeEvaluator createEvaluator() {
        // Each call builds a new PathEvaluator over the current keyframes.
        return new PathEvaluator(keyframes);
    }

    public PathKeyframeAnimation(List list) {
        super(list);
    }
}
