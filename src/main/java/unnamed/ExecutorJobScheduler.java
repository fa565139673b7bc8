/*
 * Runs jobs asynchronously. schedule wraps this scheduler, the callback, the listener and the
 * request in a JobRunnable and hands it to the executor, so the job runs on whatever thread the
 * executor chooses. The fetcher, store and response and error handlers are held in final fields
 * set once at construction.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ExecutorJobScheduler implements SettingsStore {

    public static final Logger LOGGER;
    public final Executor executor;
    public final DataFetcherFactory dataFetcher;
    public final ContextProvider cacheStore;
    public final WorkDao responseHandler;
    public final RetryJobs errorHandler;

    public ExecutorJobScheduler(Executor executor, DataFetcherFactory dataFetcher, ContextProvider cacheStore, WorkDao responseHandler, RetryJobs errorHandler) {
        this.executor = executor;
        this.dataFetcher = dataFetcher;
        this.cacheStore = cacheStore;
        this.responseHandler = responseHandler;
        this.errorHandler = errorHandler;
    }

    @Override
    public void schedule(JobCallback jobCallback, JobRequest jobRequest, ResultListener resultListener) {
        this.executor.execute(new JobRunnable(this, jobCallback, resultListener, jobRequest));
    }

    static {
        LOGGER = Logger.getLogger(ScannerState.class.getName());
    }
}
