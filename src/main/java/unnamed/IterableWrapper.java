/*
 * Iterable view over an item sequence; iterator simply returns the wrapped delegate's iterator.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements Iterable<Object>, MarkerInterface {
   public final ItemSequence delegate;

   public IterableWrapper(ItemSequenceImpl delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public final Iterator<Object> iterator() {
      return this.delegate.iterator();
   }
}
