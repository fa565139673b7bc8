/*
 * Describes a client by app id, name, availability flag and integer version.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

public interface ClientInfo2 {
    @KeepForSdk
    String getAppId();

    @KeepForSdk
    String getName();

    @KeepForSdk
    boolean isAvailable();

    @KeepForSdk
    int getVersion();
}
