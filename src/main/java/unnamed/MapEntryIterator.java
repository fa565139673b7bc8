/*
 * Adapts an iterator of Map.Entry objects by wrapping each entry it yields in a MapEntryAdapter.
 * hasNext delegates straight to the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator extends ValueIterator {
    public final Iterator iterator;

    public MapEntryIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() { return iterator.hasNext(); }

    @Override
    public final Object next() {
        // An element that is not a Map.Entry fails here with ClassCastException.
        Map.Entry value = (Map.Entry) iterator.next();
        // fails fast on a null entry
        value.getClass();
        MapEntryAdapter wrapper = new MapEntryAdapter(value);
        return wrapper;
    }
}
