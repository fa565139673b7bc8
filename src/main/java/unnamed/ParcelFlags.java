/*
 * Holds a constant FLAGS of zero, set in the static initializer.
 */
package unnamed;

public final class ParcelFlags {
   public static final int FLAGS;

   static {
      FLAGS = 0;
      ParcelFlags.class.getClassLoader();
   }
}
