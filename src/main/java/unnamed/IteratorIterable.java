/*
 * Adapts one existing Iterator to IterableSource; iterator() hands back that same instance every
 * time, so it can be traversed only once.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorIterable implements IterableSource<Object> {
    public final Iterator iterator;

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.iterator;
    }
}
