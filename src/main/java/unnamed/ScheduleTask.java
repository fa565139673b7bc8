/*
 * Serves two roles, chosen by constructor. As a FutureFactory, create wraps the stored Callable
 * with the executor and the given token, then schedules it on the executor's scheduler after delay
 * in the stored TimeUnit. As a JobScheduler, call inserts the stored items through the config
 * store's dao, then schedules the job callback at the clock's current time plus delay. Each method
 * assumes its matching constructor filled the fields.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduleTask implements ScheduledResolvableFuture.FutureFactory, RetryJobs.JobScheduler {
    public final Object owner;
    public final Object payload;
    public final Object target;
    public final long delay;

    public ScheduleTask(ScheduledExecutor scheduledExecutor, Callable callable, long delay, TimeUnit timeUnit) {
        this.owner = scheduledExecutor;
        this.payload = callable;
        this.delay = delay;
        this.target = timeUnit;
    }

    public ScheduleTask(ConfigStore configStore, Iterable items, JobCallback targetConfig, long configVersion) {
        this.owner = configStore;
        this.payload = items;
        this.target = targetConfig;
        this.delay = configVersion;
    }

    @Override
    public ScheduledFuture create(ScheduleToken scheduleToken) {
        ScheduledExecutor scheduledExecutor = (ScheduledExecutor) this.owner;
        ScheduledCallable scheduledCallable = new ScheduledCallable(scheduledExecutor, (Callable) this.payload, scheduleToken);
        return scheduledExecutor.scheduler.schedule(scheduledCallable, this.delay, (TimeUnit) this.target);
    }

    @Override
    public Object call() {
        ConfigStore configStore = (ConfigStore) this.owner;
        WorkDao workDao = configStore.dao;
        workDao.insertAll((Iterable) this.payload);
        // Items are inserted before scheduling. With now() at 1000 and delay 500, the job is
        // scheduled at 1500.
        workDao.schedule(configStore.clock.now() + this.delay, (JobCallback) ((JobHandle) this.target));
        return null;
    }
}
