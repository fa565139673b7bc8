package unnamed;

/**
 * The AndroidX ArrayMap under the name the code gives it.
 */
public class ArrayMapStore<K, V> extends androidx.collection.ArrayMap<K, V> {
}
