/*
 * A Runnable base that runs a subclass's execute. Any exception from execute becomes a failure of
 * the task completion source instead of reaching the executing thread.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable6 implements Runnable {
    public final TaskCompletionSource source;

    public TaskRunnable6() {
        this.source = null;
    }

    public TaskRunnable6(TaskCompletionSource source) {
        this.source = source;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            TaskCompletionSource taskCompletionSource = this.source;
            // With the no-argument constructor the source is null, so the exception is dropped.
            if (taskCompletionSource != null) {
                taskCompletionSource.trySetException(e);
            }
        }
    }
}
