/*
 * Runnable that, when run, hands a new WorkerRunnable carrying the worker, completer and delay to
 * the stored executor. The actual work then happens on that executor rather than on the calling
 * thread.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class ExecutorRunnable implements Runnable {
    public final Executor executor;
    public final BaseWorker worker;
    public final CallbackToFutureAdapter.Completer completer;
    public final long delayMillis;

    public ExecutorRunnable(Executor executor, WorkerImpl worker,
                            CallbackToFutureAdapter.Completer


                                    completerImpl, long delayMillis) {
        this.executor = executor;
        // The constructor accepts only a WorkerImpl, and run() depends on this when it casts the
        // field back.
        this.worker = worker;
        this.completer = completerImpl;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        long delay = this.delayMillis;

        Runnable workerRunnable =
                new WorkerRunnable((WorkerImpl) this.worker, this.completer, delay);

        this.executor.execute(workerRunnable);
    }
}
