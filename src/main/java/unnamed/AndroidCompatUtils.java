/*
 * Static helpers for Android framework calls that take newer-API arguments: a notification builder
 * tied to a channel id, a receiver registration limited by a sender permission plus flags, a
 * high-importance notification channel under one fixed id, and a path builder. The methods share
 * no state and can be called in any order.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class AndroidCompatUtils {
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void registerReceiverWithPermission(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
        // Only senders with this permission can deliver.
        context.registerReceiver(receiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    /**
     * The id is fixed, so channels built by repeated calls all share it and differ only in name.
     */
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Places the parts under the parent directory using the default file system's separator, e.g.
     * {"a", "b"} gives ../a/b on a Unix-like system, and an empty array gives just "..".
     */
    public static Path buildPath(String[] strArr) {
        return Paths.get("..", strArr);
    }
}
