/*
 * Completes a pending status result when a Google API client fails to connect.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;

public final class ConnectionFailureHandler implements GoogleApiClient.OnConnectionFailedListener {
    public final StatusPendingResult pendingResult;

    public ConnectionFailureHandler(final StatusPendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
        // The ConnectionResult is ignored, so every failure produces the same Status with code 8.
        pendingResult.setResult(new Status(8));
    }
}
