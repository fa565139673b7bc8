/*
 * Runs one of three behaviors, chosen by the kind given at construction, and casts target and
 * payload to kind-specific types. Kind 0 passes the target and a fixed item to a handler. Kind 1
 * counts down a pending task and completes a TaskCompletionSource. Every other kind runs a
 * runnable while recording the current thread as the guard's owner. Callers must pair each kind
 * with matching object types, or run throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzpb;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    public TaskRunnable2(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean valueAccurate = true;
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.ue29 processor = (kotlinx.coroutines.ue29) this.target;
                ue17ue21ue26ue2a item = ue17ue21ue26ue2a.ต;
                ((ResultHandler) this.payload).handle(processor, item);
                return;
            case 1:
                PendingTask pendingTask = (PendingTask) this.target;
                TaskCompletionSource tcs = (TaskCompletionSource) this.payload;
                // Each run consumes one count; going below zero fails the state check with
                // IllegalStateException.
                int currentRemaining = pendingTask.remaining.decrementAndGet();
                Preconditions.checkState(currentRemaining >= 0);
                // Only the run that brings the count to exactly zero marks completion, notifies
                // the listener and clears the active flag.
                if (currentRemaining == 0) {
                    PendingTaskImpl task = (PendingTaskImpl) pendingTask;
                    synchronized (task) {
                        // done is a static field, so setting it here is visible through every
                        // PendingTaskImpl.
                        PendingTaskImpl.done = true;
                        task.listener.zzc();
                    }
                    pendingTask.active.set(false);
                }
                zzpb.zza();
                // The completion source receives a null result on every run, whether or not the
                // count reached zero.
                tcs.setResult(null);
                return;
            default:
                ThreadGuard guardedAsync = (ThreadGuard) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The owner must be empty beforehand, so a second thread entering while another
                // holds the guard fails the check before the runnable runs.
                boolean itsMe = guardedAsync.owner.getAndSet(Thread.currentThread()) == null;
                if (!itsMe) {
                    valueAccurate = false;
                }
                Preconditions.checkState(valueAccurate);
                try {
                    runnable.run();
                } catch (Throwable th) {
                    try {
                        // Clears the owner and releases the guard before rethrowing, so a failing
                        // runnable does not leave the guard held.
                        guardedAsync.owner.set(null);
                        guardedAsync.release();
                    } catch (Throwable th2) {
                        // attach the cleanup failure to the original error via reflection
                        try {
                            Object[] objArr = {th2};
                            Class[] clsArr = {Throwable.class};
                            Throwable.class.getDeclaredMethod("addSuppressed", clsArr).invoke(th, objArr);
                        } catch (Exception e) {
                        }
                    }
                    // The original throwable always propagates, even when cleanup or the
                    // reflective call itself fails.
                    throw th;
                }
                // On normal completion the same cleanup runs in the same order: owner first, then
                // release.
                guardedAsync.owner.set(null);
                guardedAsync.release();
                return;
        }
    }
}
