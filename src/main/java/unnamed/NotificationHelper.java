/*
 * Looks up the system NotificationManager once, in the constructor. The nested class offers static
 * wrappers that read, from a given manager, whether notifications are enabled and what the current
 * importance is.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    public static final class NotificationCompatApi {
        public static boolean areNotificationsEnabled(NotificationManager manager) {
            return manager.areNotificationsEnabled();
        }

        public static int getImportance(NotificationManager manager) {
            return manager.getImportance();
        }
    }

    public NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
