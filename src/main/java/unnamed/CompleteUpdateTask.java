/*
 * Sends a request through the connected service and routes its outcome to a completion source.
 * execute calls requestSkuDetails with the helper's package name, a bundle from
 * ConnectionHelper.buildBundle and a CompleteUpdateCallback bound to completionSource. A
 * RemoteException is logged with this task's packageName and set as a failure on that same source.
 * The first source goes to the superclass.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks the connected service to complete an update and reports failures to the task source.
 */
public final class CompleteUpdateTask extends TaskRunnable6 {
    public final TaskCompletionSource completionSource;
    public final ConnectionHelper manager;
    public final String packageName;

    public CompleteUpdateTask(TaskCompletionSource source1, TaskCompletionSource source2, String name,
                              ConnectionHelper connectionHelper) {
        super(source1);
        this.manager = connectionHelper;
        this.completionSource = source2;
        this.packageName = name;
    }

    @Override
    public final void execute() {
        final TaskCompletionSource source = this.completionSource;
        ConnectionHelper updateManager = this.manager;
        try {
            ((BillingServiceInterface) updateManager.connection.service).requestSkuDetails(updateManager.packageName,
                ConnectionHelper.buildBundle(),
                new CompleteUpdateCallback(updateManager, new TagLogger("OnCompleteUpdateCallback"), source));
        } catch (RemoteException e) {
            ConnectionHelper.LOG.error(e, "completeUpdate(%s)", this.packageName);
            // trySetException leaves the task untouched if the source has already completed.
            source.trySetException(new RuntimeException(e));
        }
    }
}
