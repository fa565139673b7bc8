/*
 * Static helpers that each forward one call to a platform or library method: building a path,
 * getting a job engine's binder, or registering a receiver with flags.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class CompatUtils {

    public static Path toPath(String[] entries) {
        // With an empty first part the path is built from the entries alone, joined by the default
        // separator.
        return Paths.get("", entries);
    }

    public static IBinder binderOf(JobIntentService.JobServiceEngineImpl work) {
        return work.getBinder();
    }

    public static void registerReceiver(Context context, DynamicReceiver receiver, IntentFilter filter,
            int flags) {
        context.registerReceiver(receiver, filter, flags);
    }

    public static void doNothing() {
    }
}
