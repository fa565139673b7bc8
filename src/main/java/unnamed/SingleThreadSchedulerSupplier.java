/*
 * Provider that creates a new single-thread scheduled executor on every get call, using a
 * NamedThreadFactory labelled "Firebase Scheduler" for its thread.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class SingleThreadSchedulerSupplier implements Provider2 {
    @Override
    public final Object get() {
        Registrar<ScheduledExecutorService> registrar = ExecutorsRegistrar.ต;
        ThreadFactory factory = new NamedThreadFactory("Firebase Scheduler", 0, null);
        // Each call returns a separate executor with its own thread rather than a shared one.
        return Executors.newSingleThreadScheduledExecutor(factory);
    }
}
