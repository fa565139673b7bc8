package unnamed;

public interface ScopeBlockRunner<T> {
    /**
     * Suspending-style call, with the continuation passed explicitly as the last argument.
     */
    Object runBlock(Function2<? super T, ? super Continuation3<? super T>, ? extends Object> block, Continuation3<? super T> continuation);
}
