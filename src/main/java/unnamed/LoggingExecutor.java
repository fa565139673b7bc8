/*
 * Executor that wraps each command in a LoggingRunnable before handing it to a delegate. An
 * Exception thrown by the command is therefore caught inside the task and never reaches the
 * delegate's worker thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class LoggingExecutor implements Executor {
    public final Executor delegate;

    public LoggingExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(new LoggingRunnable(command));
    }

    public static final class LoggingRunnable implements Runnable {
        public final Runnable task;

        public LoggingRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public final void run() {
            try {
                task.run();
            } catch (Exception e) {
                // Only Exception is caught, so Errors still propagate. After createTag is called,
                // the run ends normally.
                LogHelper.createTag("Executor");
            }
        }
    }
}
