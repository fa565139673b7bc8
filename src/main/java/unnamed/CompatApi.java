/*
 * Static helpers that each forward to one platform call: one sets mandatory system gesture insets
 * on a WindowInsets builder, and the other clears a notification manager's notification delegate.
 */
package unnamed;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class CompatApi {
    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets mandatorySystemGestureInsets) {
        builder.setMandatorySystemGestureInsets(mandatorySystemGestureInsets);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
