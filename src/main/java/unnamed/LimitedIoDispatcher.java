/*
 * Coroutine dispatcher that sends every block to the shared default scheduler's executor, tagged
 * with the IO task context; dispatchYield differs only in passing true as the last argument.
 * limitedParallelism returns this same dispatcher when the request is at or above
 * SchedulerDefaults.parallelismLimit, and otherwise the base class's limited view.
 */
package unnamed;

public final class LimitedIoDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public static final LimitedIoDispatcher instance = new LimitedIoDispatcher();

    @Override
    public final void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block) {
        FeatureFlags featureFlags = SchedulerHolder.defaultScheduler;
        TaskContext taskContext = SchedulerDefaults.ioTaskContext;
        featureFlags.executor.dispatch(block, taskContext, false);
    }

    @Override
    public final void dispatchYield(kotlin.coroutines.CoroutineContext context, Runnable block) {
        FeatureFlags scheduler = SchedulerHolder.defaultScheduler;
        TaskContext taskContext = SchedulerDefaults.ioTaskContext;
        scheduler.executor.dispatch(block, taskContext, true);
    }

    @Override
    public final kotlinx.coroutines.CoroutineDispatcher limitedParallelism(int i) {
        // Rejects invalid counts before the limit is compared.
        ParallelismChecks.check(i);
        return i >= SchedulerDefaults.parallelismLimit ? this : super.limitedParallelism(i);
    }
}
