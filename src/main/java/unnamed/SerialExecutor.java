/*
 * Wraps each submitted command in a NotifyTask, queues it, and hands the queue head to a delegate
 * executor only when no task is marked active. execute and scheduleNext share one lock, so
 * queuing, polling and updating the active task never interleave.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque<Runnable> tasks;
    public final Object lock;
    /**
     * Task last handed to the delegate, or null when idle; execute starts the queue only while
     * this is null.
     */
    public Runnable active;

    public SerialExecutor(Executor executor) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.delegate = executor;
        this.tasks = new ArrayDeque<Runnable>();
        this.lock = new Object();
    }

    @Override
    public final void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "command");
        synchronized (this.lock) {
            // The wrapper also holds this executor, not just the command.
            NotifyTask task = new NotifyTask(runnable, this);
            this.tasks.offer(task);
            // A busy executor only queues the task; it waits until scheduleNext is called again.
            if (this.active == null) {
                this.scheduleNext();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable task = this.tasks.poll();
            // Set even when the poll returns null, which marks the executor idle so the next
            // execute restarts the queue.
            this.active = task;
            if (task != null) {
                this.delegate.execute(task);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
