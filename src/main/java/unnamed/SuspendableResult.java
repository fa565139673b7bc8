/*
 * A coroutine result whose getResult hands the caller's continuation to the inherited
 * awaitInternal and returns its result unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class SuspendableResult<T> extends CoroutineBase<T> implements CoroutineResult<T> {
    @Override
    public final Object getResult(Continuation<? super T> completion) {
        Object result = this.awaitInternal((Continuation) completion);
        return result;
    }

    public SuspendableResult(kotlin.coroutines.ue14 finalContext, boolean active) {
        super(finalContext, active);
    }
}
