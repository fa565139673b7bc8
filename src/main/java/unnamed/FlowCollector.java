/*
 * Receives values through emit, which uses the Kotlin suspend form: it takes a Continuation and
 * returns Object.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FlowCollector<T> {

   Object emit(T value, Continuation<? super Unit> continuation);
}
