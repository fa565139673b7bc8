/*
 * Reads the secure display_notch_status setting once, at class load, into a constant, and keeps 0
 * when the setting is absent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.provider.Settings;

public final class NotchStatusHelper {
    public static final int notchStatus;

    static {
        int status = 0;
        try {
            Context context = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context);
            // The setting is read and stored as the status, defaulting to 0.
            status = Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", status);
        } catch (Exception e) {
        }
        // Any exception in the try block, including a missing application context, leaves status
        // at 0 rather than failing class initialization.
        notchStatus = status;
    }
}
