/*
 * Registers a callback with a ConnectivityManager for changes to the system default network, as a
 * static helper whose first argument acts as the receiver.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.ConnectivityManager;

public final class ConnectivityManagerKt {
    public static final void registerDefaultNetwork(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
        Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }
}
