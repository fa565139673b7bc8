/*
 * Exposes a Flow2 through getData, and a collect method that takes a suspending transform with its
 * Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface FlowSource<T> {
    Object collect(Function2<? super T, ? super Continuation<? super T>, ? extends Object> transform,
            Continuation<? super T> continuation);

    Flow2<T> getData();
}
