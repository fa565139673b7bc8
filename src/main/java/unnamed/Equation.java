/*
 * A closed set of equation forms that hold coefficients and print themselves: a constant x =
 * value, a line y = slope * x + intercept, and one shared NaN marker. None of them computes
 * anything.
 */
package unnamed;

public abstract class Equation {

    public static final class ConstantEquation extends Equation {
        public final double value;

        public ConstantEquation(double value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            // %g prints six significant digits, e.g. a value of 2.5 gives "x = 2.50000".
            return String.format("x = %g", Double.valueOf(this.value));
        }
    }

    public static final class LinearEquation extends Equation {
        public final double slope;
        public final double intercept;

        public LinearEquation(double slope, double intercept) {
            this.slope = slope;
            this.intercept = intercept;
        }

        @Override
        public final String toString() {
            return String.format("y = %g * x + %g", Double.valueOf(this.slope), Double.valueOf(this.intercept));
        }
    }

    public static final class NaNEquation extends Equation {
        /**
         * A single shared instance, because the marker carries no data.
         */
        public static final NaNEquation INSTANCE = new NaNEquation();

        @Override
        public final String toString() {
            return "NaN";
        }
    }
}
