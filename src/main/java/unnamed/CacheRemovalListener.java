/*
 * Callback contract that receives a Guava RemovalNotification when a cache entry is removed.
 */
package unnamed;

import com.google.common.cache.RemovalNotification;

public interface CacheRemovalListener<K, V> {
    void onRemoval(RemovalNotification<K, V> notification);
}
