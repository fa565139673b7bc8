/*
 * Extends a Kotlin Continuation with ways to resume with a value on a given CoroutineDispatcher,
 * to try and then complete a resume, to cancel with a cause, and to register a cancellation
 * handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface ResultHandler<T> extends Continuation<T> {
    void resumeWithValue(kotlinx.coroutines.CoroutineDispatcher receiver, T value);
    void onCancellation(Function1<? super Throwable, Unit> handler);
    PendingMarker tryResume(Object value, Function1 handler);
    void completeResume(T token, Function1<? super Throwable, Unit> handler);
    boolean cancel(Throwable cause);
    void resumeUndelivered(Object token);
}
