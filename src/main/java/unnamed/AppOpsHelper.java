/*
 * Static helpers for AppOpsManager: one gets the package name that app-op checks are made under,
 * one gets the AppOpsManager system service, and one checks an operation for a uid and package.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsHelper {
    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static int checkOp(
        AppOpsManager appOpsManager,
        String op,
        int uid,
        String packageName)
    {
        // A null manager gives MODE_IGNORED instead of a crash. checkOpNoThrow returns a mode such
        // as MODE_ALLOWED or MODE_ERRORED rather than throwing SecurityException.
        return appOpsManager == null
                ? AppOpsManager.MODE_IGNORED
        : appOpsManager
            .checkOpNoThrow(op, uid, packageName);
    }
}
