/*
 * Handles a status result by calling zac on the Storage instance for zabe.zae(apiClientImpl),
 * restarting the client's connection after a success, passing the status to the pending result,
 * and optionally disconnecting a second client.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;

public final class SignOutResultCallback implements ResultCallback {
    public final zabe apiClientImpl;
    public final StatusPendingResult pendingResult;
    public final boolean disconnectClient;
    public final GoogleApiClient googleApiClient;

    public SignOutResultCallback(zabe apiClient, GoogleApiClient googleApiClient, StatusPendingResult statusPendingResult, boolean z) {
        this.apiClientImpl = apiClient;
        this.pendingResult = statusPendingResult;
        this.disconnectClient = z;
        this.googleApiClient = googleApiClient;
    }

    @Override // com.google.android.gms.common.api.ResultCallback
    public final void onResult(Result result) {
        // Assumes the delivered result is a Status; any other Result type throws
        // ClassCastException.
        Status status = (Status) result;
        Storage.getInstance(zabe.zae(this.apiClientImpl)).zac();
        // Disconnects and reconnects only when the call succeeded and the client is connected; a
        // failed status leaves the connection as it is.
        if (status.isSuccess() && this.apiClientImpl.isConnected()) {
            this.apiClientImpl.disconnect();
            this.apiClientImpl.connect();
        }
        this.pendingResult.setResult(status);
        // The flag decides whether googleApiClient is also disconnected, after the result has been
        // delivered.
        if (this.disconnectClient) {
            this.googleApiClient.disconnect();
        }
    }
}
