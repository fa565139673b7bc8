/*
 * Computes an integer weight for a key and value pair.
 */
package unnamed;

public interface ItemWeigher<K, V> {
    int weigh(K k, V v);
}
