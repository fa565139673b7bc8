/*
 * Provider that builds a new single-thread executor wrapped in LoggingExecutor on every get;
 * SingletonHolder keeps one shared supplier.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class SingleThreadExecutorSupplier implements Provider {

    @Override
    public final Object get() {
        return new LoggingExecutor(Executors.newSingleThreadExecutor());
    }

    public static final class SingletonHolder {
        public static final SingleThreadExecutorSupplier INSTANCE = new SingleThreadExecutorSupplier();
    }
}
