/*
 * Provides one eagerly created shared instance; the static initializer also builds a GmsLogger
 * that no field keeps.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;

@KeepForSdk
public final class MlKitImageUtils {
    public static final MlKitImageUtils instance;

    static {
        new GmsLogger("MLKitImageUtils", "");
        instance = new MlKitImageUtils();
    }
}
