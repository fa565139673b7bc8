/*
 * Abstract callback that turns a stored error code and extras bundle into a ConnectionResult
 * handed to the subclass's deliverResult. zza decides what to report: code 0 reports something
 * only when isResolutionAvailable returns false, while any other code reports that code. Both
 * reporting paths call BaseGmsClient.zzi on the client with 1 before delivering.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zzc;

public abstract class ConnectionStatusCallback extends zzc {
    final BaseGmsClient client;
    public final int errorCode;
    public final Bundle extras;

    public ConnectionStatusCallback(BaseGmsClient baseGmsClient, int errorCode, Bundle bundle) {
        super(baseGmsClient, true);
        this.client = baseGmsClient;
        this.errorCode = errorCode;
        this.extras = bundle;
    }

    public abstract void deliverResult(ConnectionResult connectionResult);

    public abstract boolean isResolutionAvailable();

    @Override
    public final void zzc() {
    }

    @Override
    public final void zza(Object result) {
        int code = this.errorCode;
        PendingIntent pendingIntent = null;
        // Code 0 with no resolution available is reported as ConnectionResult code 8 with no
        // PendingIntent.
        if (code == 0) {
            if (!isResolutionAvailable()) {
                BaseGmsClient.zzi(this.client, 1, null);
                deliverResult(new ConnectionResult(8, null));
            }
        } else {
            BaseGmsClient.zzi(this.client, 1, null);
            Bundle bundle = this.extras;
            if (bundle != null) {
                // The PendingIntent comes from the extras under the key pendingIntent; with no
                // extras or no such entry it stays null, and the result carries only the error
                // code.
                pendingIntent = (PendingIntent) bundle.getParcelable("pendingIntent");
            }
            deliverResult(new ConnectionResult(this.errorCode, pendingIntent));
        }
    }
}
