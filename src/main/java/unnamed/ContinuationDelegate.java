/*
 * Coroutine scope that wraps a caller's continuation and forwards its completion value to it,
 * either by resuming it directly or through the cancellable dispatch path.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public class ContinuationDelegate<T> extends CoroutineBase<T> implements CoroutineStackFrame {
    public final Continuation<T> delegate;

    public ContinuationDelegate(Continuation delegate, kotlin.coroutines.ue14 context) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation3 = this.delegate;
        // Only a delegate that is itself a stack frame can be reported as the caller; otherwise
        // the frame chain ends here.
        if (continuation3 instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation3;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public void resumeWithResult(Object obj) {
        // The raw completion object is turned into a Result before the delegate is resumed on the
        // current thread.
        this.delegate.resumeWith(ResultHelper.toResult(obj));
    }

    @Override
    public void dispatchResume(Object obj) {
        // Unlike resumeWithResult, the delegate is first passed through the library helper ษ and
        // then resumed through the cancellable path.
        NetworkUtils.resumeCancellableWith(IntrinsicsKt__IntrinsicsJvmKt.ษ(this.delegate), ResultHelper.toResult(obj), null);
    }

    @Override
    public final boolean isResumeDirect() {
        return true;
    }
}
