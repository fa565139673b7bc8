/*
 * Static block sets $stable to 0 and computes 10^6 as float.
 */
package unnamed;

public final class NumericConstants {
    public static final int $stable;

    static {
        $stable = 0;
        float pow = (float) Math.pow(10, 6);
    }
}
