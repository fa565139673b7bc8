/*
 * Picks, once when the class loads, the ue25 stored in dispatcher. The main dispatcher is used
 * when the system property allows it and that dispatcher implements ue25; otherwise the default
 * ue1e.หธ is used.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainDispatcherLoader {
    public static final kotlinx.coroutines.ue25 dispatcher = MainDispatcherLoader.loadDispatcher();

    private static kotlinx.coroutines.ue25 loadDispatcher() {
        kotlinx.coroutines.ue25 delay;
        int i = SystemPropsHolder.value;
        String str = null;
        try {
            // A SecurityException while reading the property is ignored, which leaves the value
            // null and selects the default.
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }
        // The main dispatcher is only used when the property is explicitly "true".
        if (str == null ? false : Boolean.parseBoolean(str)) {
            CoroutineDispatcher coroutineDispatcher = DispatcherHolder.instance;
            MainDispatcher context = MainDispatcherHolder.instance;
            // getClass() throws NullPointerException if the holder's instance is null.
            context.getClass();
            if (!(context instanceof kotlinx.coroutines.ue25)) {
                delay = kotlinx.coroutines.ue1e.หธ;
            } else {
                delay = (kotlinx.coroutines.ue25) context;
            }
        } else {
            delay = kotlinx.coroutines.ue1e.หธ;
        }
        return delay;
    }
}
