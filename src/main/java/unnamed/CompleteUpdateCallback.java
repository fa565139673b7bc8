/*
 * Completes a pending task when the install service reports the result of finishing an update. The
 * base class handles the bundle first, then the bundle's error code picks between success and
 * failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

public final class CompleteUpdateCallback extends InstallServiceCallbackBase {
    public CompleteUpdateCallback(ConnectionHelper connectionHelper, InstallStateStub installStateStub, TaskCompletionSource taskCompletionSource) {
        super(connectionHelper, installStateStub, taskCompletionSource);
    }

    @Override
    public final void onResult(Bundle bundle) throws RemoteException {
        super.onResult(bundle);
        // If the bundle has no error code, this reads -2. That is not 0, so the task fails with
        // code -2 instead of succeeding.
        int i = bundle.getInt("error.code", -2);
        TaskCompletionSource taskCompletionSource = source;
        if (i != 0) {
            taskCompletionSource.trySetException(new InstallException(bundle.getInt("error.code", -2)));
        } else {
            // The trySet calls leave the task unchanged if it has already been completed.
            taskCompletionSource.trySetResult(null);
        }
    }
}
