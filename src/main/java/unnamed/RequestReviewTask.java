/*
 * Task that asks the bound review service for an in-app review for the owner's package, passing a
 * callback that completes a TaskCompletionSource. If the remote call throws RemoteException, it
 * logs the package name under the PlayCore tag when level 6 logging is enabled. It then fails the
 * source with that exception wrapped in a RuntimeException.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestReviewTask extends ReviewTaskBase {
    public final ReviewManager owner;
    public final TaskCompletionSource completionSource;

    /**
     * The third argument, not the one handed to the base class, is the source this task completes
     * or fails.
     */
    public RequestReviewTask(ReviewManager manager, TaskCompletionSource source, TaskCompletionSource httpAdapter) {
        super(source);
        this.owner = manager;
        this.completionSource = httpAdapter;
    }

    @Override
    public final void execute() {
        TaskCompletionSource source = this.completionSource;
        ReviewManager damnPlayCoreDevs = this.owner;

        try {
            // execute expects the owner's connection to already hold the service object.
            IReviewService service = (IReviewService) this.owner.serviceConnection.service;
            String packageName = this.owner.packageName;

            service.getReview(packageName, ObjectWrapper.wrap(),
                    new com.google.android.play.core.review.ue29(damnPlayCoreDevs, source));
        } catch (RemoteException e) {
            ServiceListener logger = ReviewManager.logger;
            Object[] args = new Object[]{this.owner.packageName};
            if (Log.isLoggable("PlayCore", 6)) {
                ServiceListener.log(logger.tag, "error requesting in-app review for %s", args);
            } else {
                logger.getClass();
            }

            Exception throwable = new RuntimeException(e);
            source.trySetException(throwable);
        }
    }
}
