/*
 * Two-way IPC request that completes its task with the "data" bundle taken from the reply.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class MessengerIpcReply extends IpcRequest {
    @Override
    public final boolean isOneWay() {
        // Returning false marks this request as one that waits for a reply bundle.
        return false;
    }

    @Override
    public final void deliverResult(Bundle bundle) {
        Bundle data = bundle.getBundle("data");
        // A reply with no "data" bundle completes the task with Bundle.EMPTY, so waiters never
        // receive null.
        if (data == null) {
            data = Bundle.EMPTY;
        }
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            toString();
            String.valueOf(data);
        }
        taskCompletionSource.setResult(data);
    }

    public MessengerIpcReply(int requestId, int what, Bundle args) {
        super(requestId, what, args);
    }
}
