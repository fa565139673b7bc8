/*
 * While level is at most 3, every tag counts as loggable; above that, Android's per-tag setting
 * for level 3 decides.
 */
package unnamed;

import android.util.Log;

public final class Logger2 {
    public static int level = 3;

    public static boolean isLoggable(String tag) {
        return level <= 3 || Log.isLoggable(tag, 3);
    }
}
