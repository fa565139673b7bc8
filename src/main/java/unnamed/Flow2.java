/*
 * Declares a suspending collect that sends values of T to a FlowCollector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Flow2<T> {
   Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
