/*
 * Map entry that forwards equals, hashCode, getKey, getValue and setValue to the entry returned by
 * delegate(), which subclasses supply.
 */
package unnamed;

import java.util.Map;

public abstract class ForwardingMapEntry<K, V> extends DelegatingObject implements Map.Entry<K, V> {
    public abstract Map.Entry<K, V> delegate();

    /**
     * Compares the delegate, not this wrapper, against obj, so equality follows the delegate
     * entry's rules.
     */
    @Override // java.util.Map.Entry
    public boolean equals(Object obj) {
        return delegate().equals(obj);
    }

    @Override // java.util.Map.Entry
    public final K getKey() {
        return delegate().getKey();
    }

    @Override // java.util.Map.Entry
    public V getValue() {
        return delegate().getValue();
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        return delegate().hashCode();
    }

    @Override // java.util.Map.Entry
    public V setValue(V v) {
        return delegate().setValue(v);
    }
}
