/*
 * Reads a serializable extra of the given class from an intent under one fixed key.
 */
package unnamed;

import android.content.Intent;

import java.io.Serializable;

public final class IntentUtils {
    public static Serializable getSerializableExtra(Intent intent, Class cls) {
        return intent.getSerializableExtra("ikfpcn_dfef", cls);
    }
}
