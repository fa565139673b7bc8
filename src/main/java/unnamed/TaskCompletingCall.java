/*
 * Bridges a Play services API call to a TaskCompletionSource: subclasses supply execute, and every
 * failure path ends the task with an exception. A failing Status becomes an ApiException, and
 * other exceptions are passed through as they are. trySetException leaves an already finished task
 * unchanged.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskCompletingCall extends zac {
    protected final TaskCompletionSource taskSource;

    public TaskCompletingCall(int i, TaskCompletionSource taskCompletionSource) {
        super(i);
        this.taskSource = taskCompletionSource;
    }

    public abstract void execute(zabq zabqValue) throws RemoteException;

    @Override // com.google.android.gms.common.api.internal.zac
    public final void zad(Status status) {
        this.taskSource.trySetException(new ApiException(status));
    }

    @Override // com.google.android.gms.common.api.internal.zac
    public final void zae(Exception exc) {
        this.taskSource.trySetException(exc);
    }

    @Override // com.google.android.gms.common.api.internal.zac
    public final void zaf(zabq zabqValue) throws DeadObjectException {
        try {
            execute(zabqValue);
        } catch (DeadObjectException e) {
            zad(zai.zah(e));
            throw e;
        } catch (RemoteException e2) {
            zad(zai.zah(e2));
        } catch (RuntimeException e3) {
            this.taskSource.trySetException(e3);
        }
    }

    @Override // com.google.android.gms.common.api.internal.zac
    public void zag(zaad zaadValue, boolean z) {
    }
}
