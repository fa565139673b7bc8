/*
 * Resumes a wrapped continuation at most once, using an atomic int to settle a race between
 * resumption and a decision made elsewhere. _decision starts at 0. Resuming while it is 0 moves it
 * to 2 without dispatching, resuming when it is 1 dispatches the result to the intercepted
 * delegate, and resuming when it is already 2 throws.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public final class CancellableContinuationImpl<T> extends ScopedCoroutine<T> {
    /**
     * Updates _decision atomically by field name, so the field must stay a volatile int named
     * _decision.
     */
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(CancellableContinuationImpl.class, "_decision");
    private volatile int _decision;
    
    @Override
    public final void resumeWithValue(final Object value) {
        AtomicIntegerFieldUpdater decisionUpdater;
        do {
            decisionUpdater = CancellableContinuationImpl.DECISION_UPDATER;
            final int decision = decisionUpdater.get(this);
            // continue jumps to the compareAndSet below; if that moves 0 to 2 the loop ends and
            // nothing is dispatched, and if another thread changed the value first the loop reads
            // it again.
            if (decision == 0) continue;
            if (decision == 1) {
                // CompletionStates.toResult converts the value before it is dispatched through the
                // delegate's interceptor.
                DispatchedResumes.resumeCancellable(IntrinsicsKt__IntrinsicsJvmKt.intercepted(this.delegate), CompletionStates.toResult(value), null);
                return;
            }
            throw new IllegalStateException("Already resumed".toString());
        } while (!decisionUpdater.compareAndSet(this, 0, 2));
    }
    
    @Override
    public final void resumeWith(final Object result) {
        // Goes through resumeWithValue, so the same once-only rules apply.
        this.resumeWithValue(result);
    }
    
    public CancellableContinuationImpl(final Continuation delegate, final CoroutineContext context) {
        super(delegate, context);
    }
    
    public CancellableContinuationImpl() {
        super(null, null);
        throw null;
    }
}
