/*
 * Runnable base whose subclasses put their work in doInBackground. Any exception thrown there is
 * passed to the optional TaskCompletionSource instead of escaping run.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable5 implements Runnable
{
    public final TaskCompletionSource source;

    public TaskRunnable5()
    {
        source = null;
    }

    public TaskRunnable5(TaskCompletionSource taskCompletionSource)
    {
        this.source = taskCompletionSource;
    }

    public abstract void doInBackground();

    @Override
    public final void run()
    {
        Exception e;
        try
        {
            doInBackground();
            return;
        }
        catch (Exception e2)
        {
            e = e2;
        }
        // With no source the exception is dropped; trySetException leaves an already completed
        // task unchanged.
        TaskCompletionSource taskCompletionSource = this.source;
        if (taskCompletionSource != null)
        {
            taskCompletionSource.trySetException(e);
        }
    }
}
