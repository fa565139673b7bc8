/*
 * One shared instance wraps a BoundedCache built with 20; get returns null for a null key without
 * consulting the cache.
 */
package unnamed;

public final class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();
    public final BoundedCache<String, AnimationComposition> cache = new BoundedCache<>(20);

    public final AnimationComposition get(String key) {
        if (key == null) {
            return null;
        }
        return cache.get(key);
    }
}
