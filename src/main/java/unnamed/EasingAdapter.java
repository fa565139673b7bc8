/*
 * Forwards map and derivative to the MonotonicSpline in curve, which must be set before either
 * call.
 */
package unnamed;

public final class EasingAdapter extends DoubleMapper {
    public MonotonicSpline curve;

    @Override
    public final double map(double value) {
        return curve.value(value);
    }

    @Override
    public final double derivative(double value) {
        return curve.derivative(value);
    }

}
