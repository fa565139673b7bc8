package unnamed;

/**
 * Suspend-style interface: the continuation is the last parameter and the result is untyped.
 */
public interface FlowSource<T> {
    Object collect(Function2<? super T, ? super Continuation3<? super T>, ? extends Object> transform,
            Continuation3<? super T> continuation);

    Flow2<T> getData();
}
