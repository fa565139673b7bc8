/*
 * Monotone cubic Hermite interpolation over sorted knots, with one or more value dimensions per
 * knot. The constructor computes a secant slope for each interval. Each interior tangent starts as
 * the mean of the neighbouring slopes, and the end tangents copy the adjacent slope. Tangents
 * around a flat interval are then set to zero, and any tangent pair whose ratios to the slope have
 * a hypot above 3 is scaled back to radius 3, which keeps each segment monotone. evaluate and
 * getPos return the curve value inside the knot range and extend it linearly outside, using the
 * end derivative. derivative and getSlope return dy/dx with the input clamped to the range. getPos
 * and getSlope read only the first dimension. The extrapolating evaluate calls write into the
 * shared scratch array.
 */
package unnamed;

import java.lang.reflect.Array;

public final class MonotonicSpline extends Interpolator2 {
    public final double[] knots;
    public final double[][] values;
    public final double[][] tangents;
    public final double[] scratch;

    public MonotonicSpline(double[] knots, double[][] values) {
        // At least two knots are needed (slopes[n - 2] below), and each interval width h is a
        // divisor, so equal knots give infinite or NaN slopes. values needs one row per knot, and
        // every row has length dim.
        int n = knots.length;
        int dim = values[0].length;
        scratch = new double[dim];
        int nMinus1 = n - 1;
        // slopes holds one secant per interval and tangents one per knot, each with dim columns.
        double[][] slopes = (double[][]) Array.newInstance(double.class, new int[]{nMinus1, dim});
        double[][] tangents = (double[][]) Array.newInstance(double.class, new int[]{n, dim});

        for (int j = 0; j < dim; ++j) {

            int i;
            for (i = 0; i < nMinus1; ++i) {
                double h = knots[i + 1] - knots[i];
                slopes[i][j] = (values[i + 1][j] - values[i][j]) / h;
                if (i == 0) {
                    tangents[i][j] = slopes[i][j];
                } else {
                    // Example: knots 0,1,2 with values 0,1,3 give slopes 1 and 2, so the tangent
                    // at knot 1 is 1.5.
                    tangents[i][j] = (slopes[i - 1][j] + slopes[i][j]) * (double) 0.5F;
                }
            }

            // The last tangent copies the last slope, which is 2 in the example above.
            tangents[nMinus1][j] = slopes[n - 2][j];
        }

        // Limit the tangents so that the curve stays monotonic
        double alpha;
        double beta;
        double s;
        // Intervals are handled left to right, so a knot's tangent that one interval already
        // limited can be rescaled again by the next interval.
        for (int i = 0; i < nMinus1; ++i) {
            for (int j = 0; j < dim; ++j) {
                s = slopes[i][j];
                // On a flat interval both end tangents become zero, so that segment stays constant
                // instead of overshooting.
                if (s == (double) 0.0F) {
                    tangents[i][j] = (double) 0.0F;
                    tangents[i + 1][j] = (double) 0.0F;
                } else {
                    alpha = tangents[i][j] / s;
                    beta = tangents[i + 1][j] / s;
                    // alpha and beta are the end tangents measured against the secant. When their
                    // Euclidean length exceeds 3, both are scaled by 3/h onto the radius-3 circle;
                    // for example alpha 3 and beta 4 give h 5, tau 0.6 and new ratios 1.8 and 2.4.
                    double h = Math.hypot(alpha, beta);
                    if (h > (double) 3.0F) {
                        double tau = (double) 3.0F / h;
                        tangents[i][j] = tau * alpha * slopes[i][j];
                        tangents[i + 1][j] = tau * beta * slopes[i][j];
                    }
                }
            }
        }

        // The caller's knots and values arrays are kept by reference, not copied.
        this.knots = knots;
        this.values = values;
        this.tangents = tangents;
    }

    // Derivative of the Hermite segment with respect to the interval fraction t
    public static double hermite(
            double h, double t, double y0, double y1, double m0, double m1) {
        // The result is d/dt over the unit fraction; callers divide it by h to get the slope per
        // knot unit.
        double t2 = t * t;
        double t6 = t * 6.0;
        double h3 = 3.0 * h;
        return h * m0 + (h3 * m0 * t2 + (h3 * m1 * t2 + (6.0 * t2 * y0 + (t6 * y1 + -6.0 * t2 * y1) - t6 * y0))
                - 2.0 * h * m1 * t - 4.0 * h * m0 * t);
    }

    // Value of the Hermite segment at the interval fraction t
    public static double hermiteDerivative(
            double h, double t, double y0, double y1, double m0, double m1) {
        // At t = 0 this returns y0 and at t = 1 it returns y1, with end slopes h*m0 and h*m1 in
        // fraction units.
        double t2 = t * t;
        double t3 = t2 * t;
        double t2x3 = 3.0 * t2;
        double hm1 = h * m1;
        double hm0 = h * m0;
        return hm0 * t + (t3 * hm0 + (hm1 * t3 + (t3 * 2.0 * y0 + (t2x3 * y1 + -2.0 * t3 * y1) - t2x3 * y0 + y0))
                - hm1 * t2 - 2.0 * h * m0 * t2);
    }

    @Override
    public final void evaluate(double t, float[] vOut) {
        final double[] knotArr = this.knots;
        int length = knotArr.length;
        final double[][] valueArr = this.values;
        int dim = valueArr[0].length;
        final double knot = knotArr[0];

        final double[] scratch;
        int xj;
        // Before the first knot the curve continues as a straight line: the knot-0 value plus the
        // derivative there (the first tangent) times the distance. For example, value 0, tangent 1
        // and t = -2 give -2.
        if (t <= knot) {
            scratch = this.scratch;
            this.derivative(knot, scratch);

            for (xj = 0; xj < dim; ++xj) {
                vOut[xj] = (float) (valueArr[0][xj] + scratch[xj] * (t - knotArr[0]));
            }
            return;
        }

        final double knots = knotArr[length - 1];
        if (t >= knots) {
            scratch = this.scratch;
            this.derivative(knots, scratch);

            for (xj = 0; xj < dim; ++xj) {
                vOut[xj] = (float) (valueArr[length - 1][xj] + scratch[xj] * (t - knotArr[length - 1]));
            }
            return;
        }


        // If t equals a knot, that knot's values are copied, but the loop goes on. The segment
        // that starts at that knot then gives the same values at fraction 0.
        for (int i = 0; i < length - 1; ++i) {
            if (t == knotArr[i]) {
                for (int j = 0; j < dim; ++j) {
                    vOut[j] = (float) valueArr[i][j];
                }
            }

            // Picks the first interval whose right knot exceeds t; for knots 0,1,2 and t = 1.5,
            // that is i = 1 with fraction 0.5.
            if (t < knotArr[i + 1]) {
                double h = knotArr[i + 1] - knotArr[i];
                double timeWithinInterval = t - knotArr[i];
                double intervalFraction = timeWithinInterval / h;

                for (int j = 0; j < dim; ++j) {
                    double y0 = valueArr[i][j];
                    double y1 = valueArr[i + 1][j];
                    double m0 = this.tangents[i][j];
                    double m1 = this.tangents[i + 1][j];
                    vOut[j] = (float) hermiteDerivative(h, intervalFraction, y0, y1, m0, m1);
                }

                return;
            }
        }
    }

    @Override
    public final double[] getTimes() {
        return this.knots;
    }

    @Override
    public final double getPos(double t) {
        // Scalar counterpart of evaluate that uses only the first value dimension.
        double[] knotArr = this.knots;
        int length = knotArr.length;
        double knot0 = knotArr[0];


        double firstIntervalFraction;
        double knot1;
        double slope1;
        // Extrapolates with getSlope at the end knot, following the same linear rule as evaluate.
        if (t <= knot0) {
            knot1 = this.values[0][0];
            knot0 = knotArr[0];
            slope1 = t - knot0;
            firstIntervalFraction = this.getSlope(knot0);
            return knot1 + slope1 * firstIntervalFraction;
        }

        if (t >= knotArr[length - 1]) {
            knot1 = this.values[length - 1][0];
            knot0 = knotArr[length - 1];
            slope1 = t - knot0;
            firstIntervalFraction = this.getSlope(knot0);
            return knot1 + slope1 * firstIntervalFraction;
        }

        for (int i = 0; i < length - 1; ++i) {
            double knot = knotArr[i];
            double nextKnot = knotArr[i + 1];
            double interval;
            double timeWithinInterval;
            if (t == knot) {
                return this.values[i][0];
            }
            if (t < nextKnot) {
                interval = nextKnot - knot;
                timeWithinInterval = t - knot;
                double intervalFraction = timeWithinInterval / interval;
                double y0 = this.values[i][0];
                double y1 = this.values[i + 1][0];
                double m0 = this.tangents[i][0];
                double m1 = this.tangents[i + 1][0];
                return hermiteDerivative(interval, intervalFraction, y0, y1, m0, m1);
            }
        }

        // Reached only for a NaN t or unsorted knots, since every comparison above then fails.
        return 0.0;
    }


    @Override
    public final void evaluate(double t, double[] vOut) {
        double[] knotArr = this.knots;
        // Here length is the last knot index, unlike in the float overload.
        int length = knotArr.length - 1;
        double[][] valueArr = this.values;
        int dim = valueArr[0].length;
        double knot = knotArr[0];


        if (t <= knot) {
            double[] scratch = this.scratch;
            this.derivative(knot, scratch);

            for (int j = 0; j < dim; ++j) {
                vOut[j] = valueArr[0][j] + (t - knotArr[0]) * scratch[j];
            }
        } else {
            knot = knotArr[length];
            if (t >= knot) {
                double[] scratch = this.scratch;
                this.derivative(knot, scratch);

                for (int j = 0; j < dim; ++j) {
                    vOut[j] = valueArr[length][j] + (t - knotArr[length]) * scratch[j];
                }

            } else {
                for (int i = 0; i < length; ++i) {
                    if (t == knotArr[i]) {
                        for (int j = 0; j < dim; ++j) {
                            vOut[j] = valueArr[i][j];
                        }
                    }

                    if (t < knotArr[i + 1]) {
                        double h = knotArr[i + 1] - knotArr[i];
                        double timeWithinInterval = t - knotArr[i];
                        double intervalFraction = timeWithinInterval / h;

                        for (int j = 0; j < dim; ++j) {
                            double y0 = valueArr[i][j];
                            double y1 = valueArr[i + 1][j];
                            double m0 = this.tangents[i][j];
                            double m1 = this.tangents[i + 1][j];
                            vOut[j] = hermiteDerivative(h, intervalFraction, y0, y1, m0, m1);
                        }
                        return;
                    }
                }
            }
        }

    }

    @Override
    public final void derivative(double v, double[] vOut) {
        double[] knotArr = this.knots;
        int length = knotArr.length;
        final double[][] valueArr = this.values;
        final int dim = valueArr[0].length;

        double timeWithinInterval;
        // The input is clamped to the knot range, so outside it the end derivative is returned;
        // evaluate relies on this constant slope for its linear extrapolation.
        if (v <= knotArr[0]) {
            timeWithinInterval = knotArr[0];
        } else {
            timeWithinInterval = v;
            if (v >= knotArr[length - 1]) {
                timeWithinInterval = knotArr[length - 1];
            }
        }

        for (int i = 0; i < length - 1; ++i) {
            // Because of <=, a knot belongs to the interval on its left: there the fraction is 1
            // and the result is that knot's tangent m1. At knot 0, i = 0 with fraction 0 gives m0.
            if (timeWithinInterval <= knotArr[i + 1]) {
                double h = knotArr[i + 1] - knotArr[i];
                double intervalFraction = (timeWithinInterval - knotArr[i]) / h;

                for (int j = 0; j < dim; ++j) {
                    double y0 = valueArr[i][j];
                    double y1 = valueArr[i + 1][j];
                    double m0 = this.tangents[i][j];
                    double m1 = this.tangents[i + 1][j];
                    // Dividing by h turns d/dt on the unit fraction into dy/dx; for example, h = 2
                    // halves the value.
                    vOut[j] = hermite(h, intervalFraction, y0, y1, m0, m1) / h;
                }

                return;
            }
        }

    }

    @Override
    public final double getSlope(double v) {
        double[] knotArr = this.knots;
        int length = knotArr.length;
        double timeWithinInterval;

        // First-dimension version of derivative; after the clamp, slopes outside the range are
        // constant.
        if (v < knotArr[0]) {
            timeWithinInterval = knotArr[0];
        } else {
            timeWithinInterval = v;
            if (v >= knotArr[length - 1]) {
                timeWithinInterval = knotArr[length - 1];
            }
        }

        for (int i = 0; i < length - 1; ++i) {
            if (timeWithinInterval <= knotArr[i + 1]) {
                double knot = knotArr[i];
                double nextKnot = knotArr[i + 1];
                double interval = nextKnot - knot;
                double intervalFraction = (timeWithinInterval - knot) / interval;
                double y0 = this.values[i][0];
                double y1 = this.values[i + 1][0];
                double m0 = this.tangents[i][0];
                double m1 = this.tangents[i + 1][0];
                return hermite(interval, intervalFraction, y0, y1, m0, m1) / interval;
            }
        }

        // Reached only for NaN input, because the clamped NaN fails every interval test.
        return 0.0;
    }
}
