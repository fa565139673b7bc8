/*
 * Runs a suspending block that receives a T, with the given continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ScopeBlockRunner<T> {
    Object runBlock(Function2<? super T, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation);
}
