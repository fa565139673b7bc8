/*
 * A flow collector whose emit throws NullPointerException on every call, so collecting any value
 * fails.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class StubFlowCollector<T> implements FlowCollector {
    @Override
    public final Object emit(Object value, Continuation continuation) {
        throw null;
    }
}
