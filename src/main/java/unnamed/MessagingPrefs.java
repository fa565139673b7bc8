/*
 * Opens the private shared preferences file used by Firebase Messaging, preferring the application
 * context and falling back to the given context when that is null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class MessagingPrefs {
    public static SharedPreferences getPrefs(Context context) {
        Context appContext = context.getApplicationContext();
        Context preferenceContext = appContext != null ? appContext : context;
        return preferenceContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
