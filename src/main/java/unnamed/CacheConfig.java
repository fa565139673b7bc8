/*
 * Abstract cache settings exposing entry, batch, age, retry and cleanup limits, with one shared
 * default instance built from five fixed values.
 */
package unnamed;

public abstract class CacheConfig {
    public static final CacheConfigImpl DEFAULT_CONFIG = new CacheConfigImpl(10485760L, 604800000L, 200, 10000 , 81920);

    public abstract int getMaxEntries();

    public abstract int getBatchLimit();

    public abstract long getMaxAgeMs();

    public abstract int getMaxRetries();

    public abstract long getCleanupIntervalMs();
}
