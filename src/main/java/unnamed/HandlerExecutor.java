/*
 * Adapts an Android Handler to the Executor interface, so each task runs on the handler's looper
 * thread.
 */
package unnamed;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler2) {
        this.handler = handler2;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        // post returns false when the looper is quitting, and that is reported as a rejection
        // instead of the task being silently dropped.
        if (!this.handler.post(runnable)) {
            throw new RejectedExecutionException(this.handler + " is shutting down");
        }
    }
}
