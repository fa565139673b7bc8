/*
 * Runs each task synchronously on the calling thread before execute returns, so any exception
 * reaches the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static volatile DirectExecutor instance;

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
