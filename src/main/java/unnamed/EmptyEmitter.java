/*
 * A FlowCollector whose emit never delivers a value: every call throws a NullPointerException.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmptyEmitter<T> implements FlowCollector {

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        throw null;
    }
}
