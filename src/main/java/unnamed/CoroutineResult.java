/*
 * Asynchronous source whose value can be awaited by suspending or read directly.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface CoroutineResult<T> extends AsyncSource {
    Object awaitValue(Continuation<? super T> continuation3);

    T getValue();
}
