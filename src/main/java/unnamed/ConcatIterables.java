/*
 * Builds an iterator over the stored iterables: an IndexedIterables over indices 0 to length−1,
 * whose iteratorAt returns each iterable's own iterator, is set as the ห field of a new
 * Iterators.ue29 whose ร is Iterators.ue21.ฮณ.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

public final class ConcatIterables extends BaseIterable<Object> {

  public final Iterable[] iterables;

  public ConcatIterables(Iterable[] iterables) {
    this.iterables = iterables;
  }

  @Override
  public final Iterator<Object> iterator() {
    IndexedIterables metaIterator = new IndexedIterables(iterables.length, 0) {
      @Override
      public final Object iteratorAt(int index) {
        return ConcatIterables.this.iterables[index].iterator();
      }
    };
    Iterators.ue29 iterator = new Iterators.ue29<>(0);
    iterator.ร = Iterators.ue21.ฮณ;
    iterator.ห = metaIterator;
    return iterator;
  }
}
