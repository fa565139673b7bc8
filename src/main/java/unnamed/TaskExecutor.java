package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    /**
     * The shared instance, running its tasks on a pool of background threads.
     */
    public static final class Holder {
        public static final TaskExecutor INSTANCE = new TaskExecutor(Executors.newCachedThreadPool());
    }

    public final Executor executor;
    public final ArrayMapStore tasks = new ArrayMapStore();

    public TaskExecutor(ExecutorService executorService) {
        // The service is kept only as an Executor, so shutting it down must go through the
        // original reference.
        this.executor = executorService;
    }
}
