/*
 * A one-way IPC request: a response whose "ack" flag is true completes the task with null, and any
 * other response fails it with error code 4.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzt;

public final class IpcAckRequest extends IpcRequest {
    public IpcAckRequest(int i, int i2, Bundle bundle) {
        super(i, i2, bundle);
    }

    @Override // unnamed.IpcRequest
    public final boolean isOneWay() {
        return true;
    }

    @Override // unnamed.IpcRequest
    public final void handleResponse(Bundle bundle) {
        // A missing ack key reads as false and fails.
        if (bundle.getBoolean("ack", false)) {
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                toString();
            }
            this.taskSource.setResult(null);
            return;
        }
        fail(new zzt(4, "Invalid response to one way request", null));
    }
}
