/*
 * A constraint controller for work that needs a connected network. ม picks work specs whose
 * network constraint is CONNECTED, ต reports the fixed id 7, and ษ returns true when the given
 * NetworkState rules the network out.
 */
package unnamed;

import android.os.Build;

import androidx.work.NetworkType;

public final class NetworkConnectivityController extends androidx.work.impl.constraints.controllers.ue15 {
    public final int controllerId;

    public NetworkConnectivityController(ConstraintController tracker) {
        super(tracker);
        controllerId = 7;
    }

    @Override
    public final int ต() {
        return this.controllerId;
    }

    @Override
    public final boolean ม(WorkSpec workSpec) {
        return workSpec.constraints.ต == NetworkType.CONNECTED;
    }

    @Override
    public final boolean ษ(Object value) {
        NetworkState state = (NetworkState) value;
        // from API 26 on the connection also has to be validated
        if (Build.VERSION.SDK_INT >= 26) {
            return !state.isConnected || !state.isValidated;
        }
        return !state.isConnected;
    }
}
