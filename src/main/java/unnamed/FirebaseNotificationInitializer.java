/*
 * Decides whether notification delegation is enabled by reading the app's own manifest metadata.
 * It then runs an AppUpdateTask with that flag on Android Q and later. The whole step is skipped
 * once the messaging preferences hold proxy_notification_initialized as true.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseNotificationInitializer {
    public static void initialize(Context context) {
        boolean z;
        // Once the preference flag is true, the method returns before touching the package
        // manager.
        if (MessagingPrefs.getPrefs(context).getBoolean("proxy_notification_initialized", false)) {
            return;
        }
        try {
            Context applicationContext = context.getApplicationContext();
            PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager == null) {
                z = true;
            } else {
                // Flag 128 is PackageManager.GET_META_DATA. Without it metaData would not be
                // filled, and the default below would apply.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                if (applicationInfo == null) {
                    z = true;
                } else {
                    BaseBundle bundle = applicationInfo.metaData;
                    // A missing bundle or key defaults delegation to true, so only an explicit
                    // manifest value can turn it off.
                    z = (bundle == null || !bundle.containsKey("firebase_messaging_notification_delegation_enabled")) ? true : applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
            // An unknown package name also falls back to true.
            z = true;
        }
        // Below Android Q the method only creates an already completed task and returns, so no
        // update work runs.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult(null);
            return;
        }
        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        // run() executes directly on the calling thread and receives the completion source to
        // report through.
        new AppUpdateTask(context, z, taskCompletionSource).run();
        taskCompletionSource.getTask();
    }
}
