/*
 * Holds min and max floats plus a static inverse interpolation helper.
 */
package unnamed;

public abstract class ValueRange {
    public float min;
    public float max;

    /**
     * This equals (value - start) / (end - start). For example, start 0, end 10 and value 2.5 give
     * 1 - (-7.5 / -10) = 0.25. When start equals end, the formula divides by zero.
     */
    public static float inverseLerp(float value, float start, float end) {
        return 1.0F - ((value - end) / (start - end));
    }
}
