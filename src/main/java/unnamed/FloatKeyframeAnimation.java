/*
 * Animates a float value across keyframes. It uses a value callback's result when one is set and
 * returns non-null, and otherwise interpolates linearly between each keyframe's cached start and
 * end values.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeAnimation extends AbstractListAdapter {
    public FloatKeyframeAnimation() {
        super(null);
        // This constructor always fails.
        throw null;
    }

    public FloatKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override // unnamed.AbstractListAdapter
    public final Object getValue(Keyframe keyframe, float f) {
        // Boxes the float result for the generic adapter API.
        return interpolateValue(keyframe, f);
    }

    public final float interpolateValue(Keyframe<Float> keyframe, float f) {
        // Both endpoint values are required even when a callback will supply the result.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        AttrSetter lottieValueCallback = this.callback;
        if (lottieValueCallback != null) {
            float endFrame = keyframe.endFrame;
            // The callback gets the interpolator, end frame, both endpoints, local fraction,
            // current progress and raw progress; a null result falls back to interpolation.
            Float value = (Float) lottieValueCallback.computeValue(keyframe.interpolator, endFrame, keyframe.startValue, keyframe.endValue, f, getCurrentProgress(), this.progress);
            if (value != null) {
                return value;
            }
        }
        // Each cached endpoint is filled from the keyframe only while it still equals this
        // constant, so later calls reuse the stored float.
        if (keyframe.cachedStartValue == -3.9876458E6f) {
            keyframe.cachedStartValue = keyframe.startValue;
        }
        float startValue = keyframe.cachedStartValue;
        if (keyframe.cachedEndValue == -3.9876458E6f) {
            keyframe.cachedEndValue = keyframe.endValue.floatValue();
        }
        // For example, start 2, end 10 and fraction 0.25 give 2 + 8 × 0.25 = 4.
        return MathUtils.lerp(startValue, keyframe.cachedEndValue, f);
    }

    public final float getCurrentValue() {
        return interpolateValue(getCurrentKeyframe(), getProgress());
    }
}
