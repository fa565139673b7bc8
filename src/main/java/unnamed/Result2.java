/*
 * Holds either a value or an error; the constructor used decides which one is set and leaves the
 * other null.
 */
package unnamed;

import java.util.Arrays;

public final class Result2<V> {
   public final V value;
   public final Throwable error;

   public Result2(V value) {
      this.value = value;
      this.error = null;
   }

   public Result2(Throwable error) {
      this.value = null;
      this.error = error;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof Result2)) {
         return false;
      } else {
         Result2<V> other = (Result2<V>) obj;
         // Equal non-null values make two results equal. Errors are compared by toString, so
         // distinct exceptions with the same text match. A result with both fields null equals
         // only itself.
         if (this.value != null && this.value.equals(other.value)) {
            return true;
         } else if (this.error != null && other.error != null) {
            return this.error.toString().equals(other.error.toString());
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.value, this.error});
   }
}
