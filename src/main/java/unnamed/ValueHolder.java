/*
 * Immutable wrapper around one int, read through getValue or the field.
 */
package unnamed;

public final class ValueHolder {
   public final int value;

   public ValueHolder(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
