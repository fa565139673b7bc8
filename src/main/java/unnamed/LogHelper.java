/*
 * Builds log tags with the TRuntime. prefix and gates debug-level (3) logging on Log.isLoggable
 * for that tag.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public final class LogHelper {
    public static void logDebug(String tag, String format, Object arg) {
        if (Log.isLoggable(createTag(tag), 3)) {
            String.format(format, arg);
        }
    }

    public static String createTag(String tag) {
        // Log tags are limited to 23 characters before API 26
        if (Build.VERSION.SDK_INT < 26) {
            String fullTag = "TRuntime.".concat(tag);
            // "SchedulerConfig" gives "TRuntime.SchedulerConfig", which is 24 characters, so it is
            // trimmed to 23: "TRuntime.SchedulerConfi".
            return fullTag.length() > 23 ? fullTag.substring(0, 23) : fullTag;
        }
        return "TRuntime.".concat(tag);
    }
}
