/*
 * Future factory for ScheduledResolvableFuture: create schedules the task at a fixed rate on the
 * ScheduledExecutorService held by the ScheduledExecutor. The runnable is wrapped in a
 * ZoomRatioTask together with the executor and the schedule token. The initial delay, period and
 * unit are passed through unchanged, and the scheduled future is returned to the caller.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateTask implements ScheduledResolvableFuture.FutureFactory {
    public final ScheduledExecutor executor;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public FixedRateTask(ScheduledExecutor executor, Runnable task, long initialDelay, long period, TimeUnit unit) {
        this.executor = executor;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture create(ScheduledResolvableFuture.ScheduleToken scheduleToken) {
        return this.executor.scheduledExecutorService.scheduleAtFixedRate(new ZoomRatioTask(0, this.executor, this.task, scheduleToken), this.initialDelay, this.period, this.unit);
    }
}
