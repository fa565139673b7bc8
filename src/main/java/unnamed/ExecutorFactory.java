/*
 * Builds a single-threaded executor service and registers a JVM shutdown hook that passes the
 * service, its name and a seconds time unit to a shutdown task.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ExecutorFactory {

    public static ExecutorService newShutdownHookedExecutor(String name) {
        AtomicLong counter = new AtomicLong(1L);
        ThreadFactory factory = new CountingThreadFactory(name, counter);
        ThreadPoolExecutor.DiscardPolicy rejectedExecutor = new ThreadPoolExecutor.DiscardPolicy();
        // One core thread, one maximum thread and an unbounded queue run tasks one at a time in
        // submission order, so the discard policy drops tasks only after shutdown.
        ThreadPoolExecutor executor =
                new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
                                       factory, rejectedExecutor);
        // The wrapper hides the pool's setters, so callers cannot resize it or change its
        // policies.
        ExecutorService hookedExecutorService =
                Executors.unconfigurableExecutorService(executor);
        TimeUnit awaitTimeoutUnit = TimeUnit.SECONDS;
        Thread shutdownThread = new Thread(
                new ExecutorShutdownTask(name, hookedExecutorService, awaitTimeoutUnit),
                "Crashlytics Shutdown Hook for ".concat(name));
        // The hook thread runs only when the JVM begins shutting down.
        Runtime.getRuntime().addShutdownHook(shutdownThread);
        return hookedExecutorService;
    }
}
