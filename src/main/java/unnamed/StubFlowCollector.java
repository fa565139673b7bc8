package unnamed;

public final class StubFlowCollector<T> implements FlowCollector {
    @Override
    public final Object emit(Object value, Continuation3 continuation) {
        throw null;
    }
}
