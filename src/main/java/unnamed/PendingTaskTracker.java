/*
 * Counts outstanding work under a single lock, and when the count drops to zero it queues
 * drainRunnable on the executor. drainPending, under the same lock, marks the tracker closed, then
 * runs and clears every queued action. After that, release does nothing.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class PendingTaskTracker {
    public final Executor executor;
    public final ActionCallback<ue17ue21ue26ue2a> onDrained;
    public final Object lock = new Object();
    public int pendingCount;
    public boolean closed;
    public boolean scheduled;
    public final ArrayList pendingActions = new ArrayList<>();
    public final ViewRunnable drainRunnable = new ViewRunnable(this, 7);

    public PendingTaskTracker(ComponentActivity.ue2a executorImpl, IndexedLazyInitializer initializer) {
        this.executor = executorImpl;
        this.onDrained = initializer;
    }

    public final void drainPending() {
        synchronized (this.lock) {
            this.closed =  true;

            // Actions run while the lock is held. An action that calls release from the same
            // thread re-enters the reentrant monitor, finds closed already true and does nothing.
            for (ActionCallback<ue17ue21ue26ue2a> action : (ArrayList<ActionCallback<ue17ue21ue26ue2a>>) this.pendingActions) {
                action.invoke();
            }

            this.pendingActions.clear();
            ue17ue21ue26ue2a unit = ue17ue21ue26ue2a.ต;
        }

    }
    public final void release() {
        Object lock = this.lock;
        synchronized (lock) {
            // Once closed, or with a count already at zero, release is a no-op, so extra calls
            // never drive pendingCount below zero.
            if (this.closed || this.pendingCount <= 0) {
                ue17ue21ue26ue2a unit = ue17ue21ue26ue2a.ต;
            } else if (--this.pendingCount == 0 && !this.scheduled) {
                this.scheduled = true;
                executor.execute(this.drainRunnable);
            }

        }
    }
}
