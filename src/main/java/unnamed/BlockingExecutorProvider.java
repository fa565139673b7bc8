/*
 * Builds the blocking-work executor: a cached thread pool whose threads come from a
 * NamedThreadFactory labelled "Firebase Blocking", paired in a ScheduledExecutor with the
 * scheduled executor obtained from ExecutorsRegistrar.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BlockingExecutorProvider implements Provider2 {
    @Override
    public final Object get() {
        int priority = 11;
        Registrar<ScheduledExecutorService> registrar = ExecutorsRegistrar.ต;
        NamedThreadFactory factory = new NamedThreadFactory("Firebase Blocking", priority, null);
        // A cached pool starts a new thread whenever none is idle, so blocking tasks do not wait
        // behind each other.
        ExecutorService executorService = Executors.newCachedThreadPool(factory);
        ScheduledExecutorService scheduledExecutor = ExecutorsRegistrar.ด.get();
        return new ScheduledExecutor(executorService, scheduledExecutor);
    }
}
