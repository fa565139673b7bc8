/*
 * Job step that, when run, asks the owner's scheduler to schedule the target again with the index
 * advanced by one. For example, index 2 reschedules at 3, and the call returns null.
 */
package unnamed;

public final class RetryTask implements RetryJobs.JobScheduler {
    public final ConfigStore owner;
    public final JobHandle target;
    public final int index;

    public RetryTask(ConfigStore owner, JobHandleImpl target, int index) {
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object get() {
        int nextIndex = this.index + 1;
        this.owner.scheduler.schedule(this.target, nextIndex);
        return null;
    }
}
