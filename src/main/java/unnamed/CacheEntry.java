/*
 * Immutable record holding a name, an enabled flag and a time in milliseconds, all set once in the
 * constructor.
 */
package unnamed;

public final class CacheEntry {
    public final boolean enabled;
    public final String name;
    public final long timeMillis;

    public CacheEntry(long timeMillis, String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.timeMillis = timeMillis;
    }
}
