/*
 * Puts a notification into expanded big-text form by wrapping the platform builder in the
 * framework's big-text style.
 */
package unnamed;

import android.app.Notification;

public final class BigTextStyle extends NotificationStyle {
    public CharSequence bigText;

    @Override
    public final void apply(NotificationBuilder builder) {
        // The framework style constructor attaches the style to the builder, so the new object
        // need not be kept; the expanded title is cleared with null.
        new Notification.BigTextStyle(builder.platformBuilder).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
