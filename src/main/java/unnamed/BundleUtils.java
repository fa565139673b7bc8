/*
 * Reads a Serializable of the given class from a Bundle under one fixed key.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public final class BundleUtils {
    public static Serializable getSerializable(Bundle bundle, Class clazz) {
        return bundle.getSerializable("ikfpcn_dkkfef", clazz);
    }
}
