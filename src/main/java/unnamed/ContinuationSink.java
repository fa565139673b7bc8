/*
 * Declares a receiver of values of type E that can be resumed and cancelled: callers check whether
 * it is active, resume it with a value, try resuming a continuation, or cancel it with a cause.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface ContinuationSink<E> {

   SendClause getContext();

   boolean isActive();

   Object resume(E value);

   boolean cancel(Throwable cause);

   Object tryResume(Continuation continuation, Object value);

   void invokeOnCancellation(Function1<? super Throwable, Unit> handler);
}
