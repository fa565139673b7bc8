/*
 * Defines DEFAULT_INDEX as 0 and, when the class loads, builds an array of four new ThreadLocal
 * instances.
 */
package unnamed;

public final class ThreadLocalPool {
    public static final int DEFAULT_INDEX = 0;

    static {
        ThreadLocal[] arr = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            arr[i] = new ThreadLocal<>();
        }
    }
}
