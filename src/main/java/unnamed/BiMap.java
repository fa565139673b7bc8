/*
 * Map whose values form a set, adding forcePut and an inverted value-to-key view.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public interface BiMap<K, V> extends Map<K, V> {
    @Override // java.util.Map
    Set<V> values();

    V forcePut(K key, V value);

    BiMap<V, K> inverse();
}
