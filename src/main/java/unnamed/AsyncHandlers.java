/*
 * Wraps Handler.createAsync, so the returned handler's messages are asynchronous and are not held
 * back by synchronization barriers on the looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {

    public static Handler createAsyncHandler(final Looper looper) {
        return Handler.createAsync(looper);
    }
}
