/*
 * Holds parallel arrays of longs and floats together with a count.
 */
package unnamed;

public final class ArrayBundle {
   public long[] longValues;
   public float[] floatValues;
   public int count;
}
