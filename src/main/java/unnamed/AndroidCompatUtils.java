package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class AndroidCompatUtils {
    public static Notification.Builder createNotificationBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static void registerReceiverWithPermission(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, int i) {
        // Only senders with this permission can deliver; the final int carries receiver flags.
        context.registerReceiver(receiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, i);
    }

    public static NotificationChannel createChannel(String str) {
        // Importance 4 is high importance.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static Path buildPath(String[] strArr) {
        // The path always starts at the parent directory, relative to the working directory.
        return Paths.get("..", strArr);
    }
}
