/*
 * Factory and contract for curve fitters that map a time to a position vector, a scalar value and
 * slopes. create picks the fitter from type: 0 gives a monotonic spline, 2 a constant fitter, and
 * any other value a linear spline over the given times and rows of values. A single time point
 * always forces the constant fitter. The nested constant fitter returns the first sample for every
 * time, with zero slope.
 */
package unnamed;

public abstract class Interpolator2 {
    public static Interpolator2 create(int type, double[] times, double[][] y) {
        // With one sample there is no segment to interpolate, so type becomes 2 whatever was
        // asked.
        if (times.length == 1) {
            type = 2;
        }
        if (type == 0) {
            return new MonotonicSpline(times, y);
        }
        if (type == 2) {
            double time = times[0];
            double[] values = y[0];
            ConstantCurveFit curveFit = new ConstantCurveFit();
            curveFit.time = time;
            curveFit.values = values;
            return curveFit;
        }
        LinearSpline spline = new LinearSpline();

        // y[0].length is the dimension of each sample, and slopeBuffer gets one slot per
        // dimension. times and y are stored as the caller's own arrays.
        int len = y[0].length;
        spline.slopeBuffer = new double[len];
        spline.times = times;
        spline.values = y;

        if (len > 2) {
            int n = times.length;

            double last_y = 0;
            // Segment lengths are computed but not kept.
            for (int i = 0; i < n; i++) {
                double y_i = y[i][0];
                if (i > 0) {
                    Math.hypot(y_i - last_y, y_i - last_y);
                }
                last_y = y_i;
            }
        }
        return spline;
    }

    public abstract void getPos(double v, double[] pos);

    public abstract void getPosFloat(double v, float[] pos);

    public abstract double getSlope(double v);

    public abstract void getSlopeVec(double time, double[] slope);

    public abstract double[] getTimePoints();

    public abstract double getValue(double v);

    public static final class ConstantCurveFit extends Interpolator2 {

        public double time;

        public double[] values;

        @Override
        public void getPos(double v, double[] pos) {
            // Copies the whole sample into pos, so pos must be at least values.length long.
            System.arraycopy(values, 0, pos, 0, values.length);
        }

        @Override
        public void getPosFloat(double v, float[] pos) {
            for (int i = 0; i < values.length; i++) {
                pos[i] = (float) values[i];
            }
        }

        @Override
        public void getSlopeVec(double time, double[] slope) {
            for (int i = 0; i < values.length; i++) {
                slope[i] = 0;
            }
        }

        @Override
        public double[] getTimePoints() {
            return new double[]{time};
        }

        @Override
        public double getValue(double v) {
            // Only the first component is returned as the scalar value.
            return values[0];
        }

        @Override
        public double getSlope(double v) {
            return 0;
        }
    }
}
