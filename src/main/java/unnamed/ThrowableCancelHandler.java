/*
 * Cancellation handler that ties a job to a listener registry: handle registers the job with the
 * canceller, and setException cancels the job with the given throwable.
 */
package unnamed;

import kotlin.Unit;

public final class ThrowableCancelHandler extends BaseTask implements NestedJob {

    public final ListenerRegistry4 canceller;

    public ThrowableCancelHandler(ContinuationImpl2 continuationImpl2) {
        this.canceller = continuationImpl2;
    }

    /**
     * The argument must be a Throwable; it is passed to handle, which does not read it.
     */
    @Override
    public final Object invoke(Object obj) {
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final boolean setException(Throwable th) {
        return getJob().tryCancel(th);
    }

    @Override
    public final void handle(Throwable th) {
        ContinuationImpl2 job = getJob();
        this.canceller.addListener(job);
    }
}
