/*
 * Iterates over exactly one value: the first call to next returns it, even when it is null, and
 * any later call throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends ValueIterator<Object> {

   /**
    * Starts false, is set once by next, and is never reset.
    */
   public boolean consumed;
   public final Object value;

   public SingleValueIterator(Object value) {
      this.value = value;
   }

   @Override
   public final boolean hasNext() {
      return !this.consumed;
   }

   @Override
   public final Object next() {
      if (this.consumed) {
         throw new NoSuchElementException();
      }
      this.consumed = true;
      return value;
   }
}
