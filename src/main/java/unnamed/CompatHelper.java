/*
 * Wraps two newer platform calls: registering a back callback at a fixed priority of 1,000,000,
 * and the class-typed getParcelableExtra, which returns null when the extra is absent.
 */
package unnamed;

import android.content.Intent;
import android.os.Messenger;
import android.window.OnBackInvokedDispatcher;

public final class CompatHelper {
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        dispatcher.registerOnBackInvokedCallback(1_000_000, callback);
    }

    public static Object getClientMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
