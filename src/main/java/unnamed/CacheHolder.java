/*
 * Holds one process-wide, untyped ConcurrentHashMap that any thread may share.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
