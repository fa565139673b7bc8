/*
 * Groups a fallback Runnable given at construction with a copy-on-write Listener list and a raw
 * gates map, all public.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {
    public final Runnable fallback;
    public final CopyOnWriteArrayList<Listener> callbacks = new CopyOnWriteArrayList();
    public final HashMap gates = new HashMap();

    public CallbackRegistry(Runnable runnable) {
        this.fallback = runnable;
    }

    public static final class Guard {
    }
}
