package unnamed;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SequenceBuilder<T> {
    /**
     * Follows the suspending-call shape: it takes a continuation and returns Object.
     */
    public abstract Object yieldAll(Iterator<? extends T> it, Continuation3<? super Unit> continuation);

    public abstract CoroutineSingletons doResume(Continuation3 continuation, Object value);
}
