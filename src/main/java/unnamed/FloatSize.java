/*
 * Immutable float width-and-height pair with value equality, a hash that mixes the bit patterns of
 * both sides, and a text form such as "2.0x1.5".
 */
package unnamed;

public final class FloatSize {
   public final float width;
   public final float height;

   public FloatSize(float width, float height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == null) {
         return false;
      } else if (this == obj) {
         return true;
      } else {
         // Both fields are compared with exact ==, with no tolerance for rounding.
         return obj instanceof FloatSize other ? this.width == other.width && this.height == other.height : false;
      }
   }

   @Override
   public final int hashCode() {
      return Float.floatToIntBits(this.width) ^ Float.floatToIntBits(this.height);
   }

   @Override
   public final String toString() {
      return this.width + "x" + this.height;
   }
}
