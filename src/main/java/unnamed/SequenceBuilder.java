/*
 * Declares a sequence builder's coroutine operations: yieldAll takes an iterator with a
 * continuation, and doResume resumes with a value and returns a coroutine marker.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.Iterator;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SequenceBuilder<T> {
    public abstract Object yieldAll(Iterator<? extends T> it, Continuation<? super Unit> continuation);

    public abstract CoroutineSingletons doResume(Continuation continuation, Object value);
}
