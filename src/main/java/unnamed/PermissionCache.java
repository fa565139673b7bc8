/*
 * A process-wide singleton that remembers whether the app holds the network-state and wake-lock
 * permissions, checking each one on its first query.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.ArrayDeque;

@KeepForSdk
public final class PermissionCache {
    public static PermissionCache instance;
    public String tag = null;
    /**
     * Null means the permission has not been checked yet; once set, the stored answer is returned
     * for the life of the instance, whatever context later calls pass.
     */
    public Boolean wakeLockPermission = null;
    public Boolean networkStatePermission = null;
    public final ArrayDeque queue = new ArrayDeque();

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized PermissionCache getInstance() {
        if (instance == null) {
            instance = new PermissionCache();
        }
        return instance;
    }

    public final boolean hasNetworkStatePermission(Context context) {
        if (this.networkStatePermission == null) {
            // Any result other than PERMISSION_GRANTED is cached as false.
            boolean hasPermission = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
            this.networkStatePermission = Boolean.valueOf(hasPermission);
        }
        this.networkStatePermission.booleanValue();
        return this.networkStatePermission.booleanValue();
    }

    public final boolean hasWakeLockPermission(Context context) {
        if (this.wakeLockPermission == null) {
            this.wakeLockPermission = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED);
        }
        this.wakeLockPermission.booleanValue();
        return this.wakeLockPermission.booleanValue();
    }
}
