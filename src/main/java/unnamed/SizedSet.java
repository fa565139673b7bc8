/*
 * Set base class whose size() forwards to getSize(); subclasses must implement add, which
 * AbstractSet otherwise rejects.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet<E> extends AbstractSet<E> implements Set<E>, MutableSetMarker {
    @Override public final int size() {
        return getSize();
    }

    public abstract int getSize();

    @Override public abstract boolean add(E elem);
}
