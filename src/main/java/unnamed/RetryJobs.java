/*
 * Declares a contract that runs a supplied job and returns its result.
 */
package unnamed;

public interface RetryJobs {

interface JobScheduler<T> {

public T get();

}

public <T> T execute(JobScheduler<T> jobsched);

}
