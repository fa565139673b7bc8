/*
 * Continuation wrapper that restores coroutine thread context around resumption. The constructor
 * makes sure the context carries ContinuationKey.Key; when the interceptor is not a
 * CoroutineDispatcher, it also saves the context and a captured thread-context value in a
 * thread-local. On resume it restores and clears that pair, then sets thread context for the
 * delegate and resumes it, and restores the old value afterwards.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class ThreadLocalContinuation<T> extends ContinuationDelegate<T> {
    public final ThreadLocal<Pair<CoroutineContext, Object>> contextAndValue = new ThreadLocal<>();
    private volatile boolean threadLocalIsSet;

    public ThreadLocalContinuation(Continuation continuation, CoroutineContext context) {
        // When the key is absent it is added, so the base class always receives a context that
        // contains it.
        super(continuation, context.get(ContinuationKey.Key) == null ? context.plus(ContinuationKey.Key) : context);
        if (!(continuation.getContext().get(ContinuationInterceptor.Key.ย) instanceof CoroutineDispatcher)) {
            Object value = ThreadContextKt.updateThreadContext(context, (Object) null);
            ThreadContextKt.restoreThreadContext(context, value);
            saveThreadContext(context, value);
        }
    }

    public final void saveThreadContext(CoroutineContext context, Object oldValue) {
        // The volatile flag lets resumeWithResult skip the thread-local lookup when nothing was
        // ever saved.
        this.threadLocalIsSet = true;
        this.contextAndValue.set(new Pair<>(context, oldValue));
    }

    @Override
    public final void resumeWithResult(Object result) {
        if (this.threadLocalIsSet) {
            Pair<CoroutineContext, Object> pair = this.contextAndValue.get();
            if (pair != null) {
                ThreadContextKt.restoreThreadContext(pair.component1(), pair.component2());
            }
            // Removing the pair after restoring it means it is applied at most once on this
            // thread.
            this.contextAndValue.remove();
        }
        Object state = ResultHelper.recoverResult(result);
        Continuation continuation = this.delegate;
        CoroutineContext ctx = continuation.getContext();
        Object oldValue = ThreadContextKt.updateThreadContext(ctx, (Object) null);
        ThreadLocalContinuation updatedState = null;
        // NO_THREAD_ELEMENTS means the context has no thread-context elements, so no
        // undispatched-completion wrapper is looked up.
        if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
            updatedState = CoroutineContextKt.updateUndispatchedCompletion(continuation, ctx, oldValue);
        }
        try {
            this.delegate.resumeWith(state);
            Unit unitInstance = Unit.INSTANCE;
        } finally {
            // This restore runs in finally, so thread context is reset even if resumeWith throws;
            // it is skipped only when a wrapper exists and its check returns false.
            if (updatedState == null || updatedState.isThreadLocalStale()) {
                ThreadContextKt.restoreThreadContext(ctx, oldValue);
            }
        }
    }

    public final boolean isThreadLocalStale() {
        boolean isStale = this.threadLocalIsSet && this.contextAndValue.get() == null;
        // The check also clears this thread's saved pair, so calling it consumes that state.
        this.contextAndValue.remove();
        return !isStale;
    }
}
