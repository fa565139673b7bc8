/*
 * Set multimap whose per-key values are sorted sets ordered by valueComparator, with get,
 * removeAll and replaceValues narrowed to return SortedSet.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedSet;

public interface SortedSetMultimap<K, V> extends SetMultimap<K, V> {
    SortedSet<V> get(K key);

    SortedSet<V> removeAll(Object key);

    @Override
    SortedSet<V> replaceValues(K key, Iterable<? extends V> iterable);

    Comparator<? super V> valueComparator();
}
