/*
 * Completes a DeferredJobBase once with a value or a failure and lets callers await it: offerValue
 * and offerError push the outcome through updateState, and awaitValue hands back whatever
 * awaitResult returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResumableContinuation<T> extends DeferredJobBase implements ResultObserver<T> {

    @Override
    public final Object awaitValue(Continuation<? super T> continuation) {
        Object result = this.awaitResult(continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        return result;
    }

    @Override
    public final boolean offerError(Throwable cause) {
        boolean completed = false;
        // The cause is wrapped in HandledThrowable before being offered, so updateState receives
        // the wrapper rather than the raw Throwable.
        HandledThrowable failure = new HandledThrowable(cause, false);

        Object state;
        // retry the update while it reports WAITING
        do {
            // Each pass re-reads the current state; CLOSED means the failure was not accepted and
            // false is returned.
            state = this.updateState(this.getState(), failure);
            if (state == FeatureFlags.CLOSED) {
                return completed;
            }
        } while (state != FeatureFlags.RESUMED && state == FeatureFlags.WAITING);
        completed = true;
        return completed;
    }

    @Override
    public final boolean offerValue(T value) {

        Object state;
        boolean completed;
        // retry the update while it reports WAITING
        do {
            state = this.updateState(this.getState(), value);
            if (state == FeatureFlags.CLOSED) {
                completed = false;
                return completed;
            }
        } while (state != FeatureFlags.RESUMED && state == FeatureFlags.WAITING);

        completed = true;
        return completed;
    }

    public ResumableContinuation(boolean active) {
        super(active);

    }

}
