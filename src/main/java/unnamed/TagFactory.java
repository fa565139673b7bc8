/*
 * Keeps one lazily created shared instance, built as DefaultLogger on first request, and formats
 * tags with a fixed prefix.
 */
package unnamed;

public abstract class TagFactory {
    public static volatile TagFactory instance;
    public static final Object lock = new Object();

    /**
     * Checking and creating under the lock makes concurrent first calls get the same instance.
     */
    public static TagFactory getInstance() {
        TagFactory result;
        synchronized (lock) {
            if (instance == null) {
                instance = new DefaultLogger();
            }
            result = instance;
        }
        return result;
    }

    // Prefixes the tag with "WM-", keeping at most 20 characters of it.
    public static String tagWithPrefix(String tag) {
        // Example: a 25-character tag keeps its first 20, giving 23 characters, the builder's
        // capacity; an empty tag gives just the prefix, and a null tag throws here.
        int length = tag.length();
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        if (length >= 20) {
            builder.append(tag.substring(0, 20));
        } else {
            builder.append(tag);
        }
        return builder.toString();
    }

    public static final class DefaultLogger extends TagFactory {}
}
