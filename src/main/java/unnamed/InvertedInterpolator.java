/*
 * Wraps an interpolator so it returns 1 minus the wrapped result; a linear curve at 0.25 gives
 * 0.75. maybeInvert returns the interpolator unchanged when z is true.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public final class InvertedInterpolator implements TimeInterpolator {
    public final TimeInterpolator delegate;

    public InvertedInterpolator(Interpolator delegate) {
        this.delegate = delegate;
    }

    public static TimeInterpolator maybeInvert(boolean z, Interpolator timeInterpolator) {
        return z ? timeInterpolator : new InvertedInterpolator(timeInterpolator);
    }

    @Override
    public final float getInterpolation(float input) {
        return 1.0f - this.delegate.getInterpolation(input);
    }
}
