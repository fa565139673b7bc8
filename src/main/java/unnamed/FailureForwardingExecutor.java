/*
 * Runs tasks on a wrapped executor, but when that executor refuses a task, the
 * RejectedExecutionException goes into the given future instead of reaching the caller of execute.
 */
package unnamed;

import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FailureForwardingExecutor implements Executor {
    public final Executor executor;
    public final SettableFuture future;

    public FailureForwardingExecutor(Executor executor, SettableFuture future) {
        this.executor = executor;
        this.future = future;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // Other exceptions from the delegate still propagate to the caller.
            this.future.setException(e);
        }
    }
}
