/*
 * Base iterator whose final remove always throws UnsupportedOperationException, keeping iteration
 * read-only.
 */
package unnamed;

import java.util.Iterator;

public abstract class ValueIterator<E> implements Iterator<E> {
    @Override // java.util.Iterator
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
