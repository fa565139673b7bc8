/*
 * Factory that, each time it is asked for a future, schedules the stored task on the scheduler's
 * underlying executor after the stored delay. The task is wrapped together with the caller's
 * token.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskScheduler implements ScheduledResolvableFuture.FutureFactory {
    public final Runnable task;
    public final ScheduledExecutor scheduler;
    public final long delayAmount;
    public final TimeUnit timeUnit;

    public DelayedTaskScheduler(ScheduledExecutor scheduler, Runnable runnable, long time, TimeUnit u) {
        this.scheduler = scheduler;
        this.task = runnable;
        this.delayAmount = time;
        this.timeUnit = u;
    }

    @Override
    public final ScheduledFuture create(ScheduleToken token) {
        // The delay counts from the moment create is called, so 500 with MILLISECONDS fires half a
        // second after this call, and each call submits a separate schedule.
        return scheduler.scheduledExecutor.schedule(new TaskRunnable(1, scheduler, task, token), delayAmount, timeUnit);
    }
}
