/*
 * Yields every value of an ImmutableMultimap by stepping through the map's value collections and,
 * inside each, through its elements.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Iterators;

public final class FlattenedValueIterator extends ValueIterator<Object> {
    public final ValueIterator outerIterator;
    public ValueIterator innerIterator = Iterators.ArrayItr.EMPTY;

    public FlattenedValueIterator(ImmutableMultimap multimap) {
        this.outerIterator = multimap.map.values().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.innerIterator.hasNext() || this.outerIterator.hasNext();
    }

    @Override
    public final Object next() {
        // Starting from the empty iterator makes the first call fetch the first collection; later
        // calls move to the next collection once the current one runs out.
        if (!this.innerIterator.hasNext()) {
            this.innerIterator = ((ImmutableCollection) this.outerIterator.next()).iterator();
        }
        return this.innerIterator.next();
    }
}
