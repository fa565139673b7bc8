/*
 * Wraps a runnable with a kind fixed at construction. run either hands the runnable to the shared
 * TaskExecutor (kind 0) or runs it on the current thread after resetting that thread's local
 * queue.
 */
package unnamed;

import java.util.ArrayDeque;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Runnable runnable;

    public DispatchRunnable(Runnable runnable, int kind) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0 hands the runnable to the shared task executor instead of running it here.
            case 0:
                TaskExecutor taskExecutor = TaskExecutor.Holder.INSTANCE;
                taskExecutor.executor.execute(this.runnable);
                return;
            default:
                // Every other kind first stores a new empty ArrayDeque in
                // ThreadQueues.LOCAL_QUEUE, so the runnable starts with an empty queue.
                ThreadQueues.LOCAL_QUEUE.set(new ArrayDeque<>());
                this.runnable.run();
                return;
        }
    }
}
