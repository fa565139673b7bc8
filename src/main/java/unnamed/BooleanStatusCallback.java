/*
 * Adapts a Play services status callback to a Task: each reported Status completes the stored
 * TaskCompletionSource with true on success, or with an API exception otherwise, without throwing
 * if the task is already complete.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanStatusCallback extends IStatusCallback.Stub {

    public final TaskCompletionSource<Boolean> taskSource;

    public BooleanStatusCallback(TaskCompletionSource<Boolean> taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.common.api.internal.IStatusCallback
    public final void onResult(Status status) {
        TaskUtil.trySetResultOrApiException(status, Boolean.TRUE, this.taskSource);
    }
}
