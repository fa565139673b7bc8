/*
 * Copies the big picture, the large icon and the related flags into a platform
 * Notification.BigPictureStyle built on the NotificationBuilder's platform builder. On API 31 and
 * above the picture is passed as a platform Icon through Api31Impl. Below that, it is set only
 * when the icon resolves to a Bitmap. getStyleName gives the compat class name that identifies
 * this style.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Helper class for generating large-format notifications that include a large image attachment.
 */
public final class BigPictureStyleCompat extends NotificationStyle {

    /**
     * Image for the expanded notification; when null, apply sets no picture at all.
     */
    public IconCompat bigPicture;
    public IconCompat largeIcon;
    /**
     * Only when true is largeIcon applied; a null largeIcon then clears the expanded large icon
     * with a null Bitmap instead of leaving it alone.
     */
    public boolean showLargeIcon;

    @Override
    public final void apply(NotificationBuilder notifBuilder) {
        // Passing the platform builder to the constructor attaches the style to it, so later
        // setters on style change that builder's notification.
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(notifBuilder.builder)
            .setBigContentTitle(null);
        IconCompat bigPic = bigPicture;
        Context ctx = notifBuilder.context;
        if (bigPic != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                Api31Impl.setBigPicture(style, IconCompat.ue15.ฬ(bigPic, ctx));
            } else {
                int type = bigPic.ต;
                // A type of -1 is first resolved from ม through IconCompat.ue15.ษ; the picture is
                // set below API 31 only when the resolved value is 1, and for any other value the
                // style gets no picture.
                if ((type == -1 ? IconCompat.ue15.ษ(bigPic.ม) : type) == 1) {
                    // read the bitmap straight from the icon's stored object
                    IconCompat icon = bigPicture;
                    // Bitmap extraction by type: -1 keeps ม only if it is a Bitmap and otherwise
                    // gives null, 1 casts ม directly, 5 passes ม through IconCompat.ต with true,
                    // and any other value throws IllegalStateException.
                    int iconType = icon.ต;
                    Bitmap bitmap;
                    if (iconType == -1) {
                        Object stored = icon.ม;
                        bitmap = stored instanceof Bitmap ? (Bitmap) stored : null;
                    } else if (iconType == 1) {
                        bitmap = (Bitmap) icon.ม;
                    } else {
                        if (iconType != 5) {
                            throw new IllegalStateException("called getBitmap() on " + icon);
                        }
                        bitmap = IconCompat.ต((Bitmap) icon.ม, true);
                    }
                    style = style.bigPicture(bitmap);
                }
            }
        }
        IconCompat large = largeIcon;
        if (showLargeIcon) {
            if (large == null) {
                style.bigLargeIcon((Bitmap) null);
            } else {
                // The large icon is converted to a platform Icon with the builder's context,
                // without an SDK check.
                LargeIconImpl.setLargeIcon(style, IconCompat.ue15.ฬ(large, ctx));
            }
        }
        // On API 31 and above the picture is hidden while collapsed and the content description is
        // set to null.
        if (Build.VERSION.SDK_INT >= 31) {
            Api31Impl.setShowBigPictureWhenCollapsed(style, false);
            Api31Impl.setContentDescription(style, null);
        }
    }

    /**
     * Wraps BigPictureStyle setters that apply reaches only after checking SDK_INT is at least 31.
     */
    public static final class Api31Impl {
        public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            bigPictureStyle.bigPicture(icon);
        }

        public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle bigPictureStyle,
                                                          boolean showWhenCollapsed) {
            bigPictureStyle.showBigPictureWhenCollapsed(showWhenCollapsed);
        }

        public static void setContentDescription(Notification.BigPictureStyle bigPictureStyle,
                                                 CharSequence contentDescription) {
            bigPictureStyle.setContentDescription(contentDescription);
        }
    }

    public static final class LargeIconImpl {
        public static void setLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            bigPictureStyle.bigLargeIcon(icon);
        }
    }

    @Override
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
