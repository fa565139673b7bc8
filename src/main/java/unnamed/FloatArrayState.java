/*
 * PointsBase subclass that adds one mutable float array, which stays null until assigned.
 */
package unnamed;

public final class FloatArrayState extends PointsBase {
    public float[] values;
}
