/*
 * Runs callables one after another on an executor by chaining each onto the previous Play services
 * Task. lastTask is the tail of the chain. Both run methods append under the lock and return the
 * task that does the caller's work. The tail becomes a continuation of that task, so the next
 * callable waits for it to finish.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskSerialQueue {
    public final Executor executor;
    public final Object lock = new Object();
    public final ThreadLocal<Boolean> initializedFlag = new ThreadLocal<>();
    /**
     * Starts as an already completed task, so the first callable is scheduled on the executor
     * straight away.
     */
    public Task<Void> lastTask = Tasks.forResult(null);

    public TaskSerialQueue(Executor executor) {
        this.executor = executor;
        // Marks the executor's own thread
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                TaskSerialQueue.this.initializedFlag.set(Boolean.TRUE);
            }
        });
    }

    public final <T> Task<T> runSerial(Callable<T> callable) {
        // The lock makes reading and replacing lastTask a single step, so two callers never chain
        // onto the same predecessor.
        synchronized (this.lock) {
            Task task = this.lastTask.continueWith(this.executor, new CallableContinuation(callable));
            TaskContinuation continuation = new TaskContinuation(2);
            this.lastTask = task.continueWith(this.executor, continuation);
            return task;
        }
    }

    public final <T> Task<T> runSerialTask(Callable<Task<T>> callable) {
        synchronized (this.lock) {
            // continueWithTask also waits for the Task the callable returns, so the next item
            // starts only after that inner work completes.
            Task task = this.lastTask.continueWithTask(this.executor, new CallableContinuation(callable));
            TaskContinuation continuation = new TaskContinuation(2);
            this.lastTask = task.continueWith(this.executor, continuation);
            return task;
        }
    }
}
