/*
 * Dispatcher base with a lazily created FIFO task queue and a use count split into two bands: each
 * unconfined use adds 2^32 and each ordinary use adds 1. processNextTask runs one task at a time,
 * and getNextTaskDelay turns that into 0 when a task ran or Long.MAX_VALUE when none was waiting.
 */
package unnamed;

public abstract class TaskQueueLoop extends kotlinx.coroutines.CoroutineDispatcher {
    public static final int BASE_VALUE;
    public long useCount;
    public boolean shutdownRequested;
    public TaskDeque<QueuedTask<?>> taskQueue;

    static {
        BASE_VALUE = 0;
    }

    @Override
    public final kotlinx.coroutines.CoroutineDispatcher limitedParallelism(int parallelism) {
        FeatureFlags.checkParallelism(parallelism);
        // Returns itself for any parallelism that passes the check, so no separate limited view is
        // created.
        return this;
    }

    public final boolean isUnconfinedLoopActive() {
        // True once at least one unconfined use is counted; e.g. two ordinary uses give 2, below
        // 0x100000000, so the result is false.
        return this.useCount >= 0x100000000L;
    }

    public final void enqueue(QueuedTask<?> queuedTask) {
        TaskDeque<QueuedTask<?>> deque = this.taskQueue;
        if (deque == null) {
            deque = new TaskDeque<>();
            this.taskQueue = deque;
        }
        deque.addLast(queuedTask);
    }

    public final boolean processNextTask() {
        TaskDeque<QueuedTask<?>> deque = this.taskQueue;
        if (deque == null) {
            return false;
        }
        // An empty queue yields null instead of throwing from removeFirst.
        QueuedTask<?> queuedTask = deque.isEmpty() ? null : deque.removeFirst();
        if (queuedTask == null) {
            return false;
        }
        queuedTask.run();
        return true;
    }

    public void shutdown() {
    }

    public final void decrementUseCount(boolean unconfined) {
        this.useCount -= unconfined ? 0x100000000L : 1L;
        // Shutdown runs only when the count reaches zero or below and an ordinary use was
        // registered at some point, since that flag is never reset.
        if (this.useCount <= 0L) {
            if (this.shutdownRequested) {
                this.shutdown();
            }
        }
    }

    public final void incrementUseCount(boolean unconfined) {
        this.useCount += unconfined ? 0x100000000L : 1L;
        if (!unconfined) {
            this.shutdownRequested = true;
        }
    }

    public long getNextTaskDelay() {
        return this.processNextTask() ? 0L : Long.MAX_VALUE;
    }
}
