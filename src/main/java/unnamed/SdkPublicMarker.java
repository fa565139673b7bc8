/*
 * Empty marker interface, kept for SDK use through the KeepForSdk annotation.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface SdkPublicMarker {
}
