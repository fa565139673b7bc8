/*
 * Interpolates gradient keyframes into one reused Gradient, which the constructor sizes to the
 * largest stop count among the keyframes' start values. interpolate returns that same object on
 * every call, so a caller that keeps it sees it change on the next call.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import java.util.List;

public final class GradientEvaluator extends AbstractListAdapter {
  // Reused output value, sized for the keyframe gradient with the most colors.
  public final Gradient result;

  public GradientEvaluator(List keyframes) {
    super(keyframes);
    int maxGradientColors = 0;
    // Keyframes with a null start value are skipped; if every one is null, the result has zero
    // stops.
    for (int i = 0; i < keyframes.size(); i++) {
      Gradient gradient = (Gradient) ((Keyframe) keyframes.get(i)).startValue;
      if (gradient != null) {
        maxGradientColors = Math.max(maxGradientColors, gradient.colors.length);
      }
    }
    result = new Gradient(new float[maxGradientColors], new int[maxGradientColors]);
  }

  @Override
  public final Object interpolate(
      Keyframe keyframe, float keyframeProgress) {
    Gradient startGradient = (Gradient) keyframe.startValue;
    Gradient endGradient = (Gradient) keyframe.endValue;
    Gradient result = this.result;
    // Equal gradients, or progress at or below 0, take the start gradient; progress at or above 1
    // takes the end gradient.
    if (startGradient.equals(endGradient)) {
      result.copyFrom(startGradient);
    } else if (keyframeProgress <= 0.0f) {
      result.copyFrom(startGradient);
    } else {
      if (!(keyframeProgress >= 1.0f)) {
        int[] startColors = startGradient.colors;
        int[] endColors = endGradient.colors;
        // Stop-by-stop interpolation needs both gradients to have the same number of stops;
        // otherwise an IllegalArgumentException is thrown.
        if (startColors.length != endColors.length) {
          throw new IllegalArgumentException(StringBuilderUtil.appendAndToString(
              new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                  .append(startColors.length).append(" vs "), endColors.length, ")"));
        }
        for (int i = 0; i < startColors.length; i++) {
          result.positions[i] = MiscUtils.lerp(startGradient.positions[i], endGradient.positions[i], keyframeProgress);
          result.colors[i] = ColorInterpolator.evaluate(keyframeProgress, startColors[i], endColors[i]);
        }
        // fill the remaining slots with the last interpolated stop
        for (int i = startColors.length; i < result.positions.length; i++) {
          // For example, with a result sized 4 and a 3-stop gradient, slots 0 to 2 are
          // interpolated and slot 3 repeats slot 2.
          result.positions[i] = result.positions[startColors.length - 1];
          result.colors[i] = result.colors[startColors.length - 1];
        }
        return result;
      }
      result.copyFrom(endGradient);
    }
    return result;
  }
}
