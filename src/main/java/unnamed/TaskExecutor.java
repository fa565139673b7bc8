package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskExecutor {
    public final Executor executor;
    public final ArrayMapStore tasks = new ArrayMapStore();

    public TaskExecutor(ExecutorService executorService) {
        // The service is kept only as an Executor, so shutting it down must go through the
        // original reference.
        this.executor = executorService;
    }
}
