/*
 * Keeps one shared instance, built when InstanceHolder is first loaded, that holds a volatile
 * Context so a write on one thread is seen on others.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder2 {

    public static final class InstanceHolder {
        public static final AppContextHolder2 INSTANCE = new AppContextHolder2();
    }

    public volatile Context context;
}
