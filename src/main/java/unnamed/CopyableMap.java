/*
 * Map that also carries a marker and can produce a snapshot object.
 */
package unnamed;

import java.util.Map;

public interface CopyableMap<K, V> extends Map<K, V>, MarkerInterface {
    Object snapshot();
}
