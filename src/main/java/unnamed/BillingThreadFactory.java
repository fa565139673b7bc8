/*
 * Creates threads through the platform's default thread factory and renames each one from a shared
 * counter, so successive threads end in 1, 2, 3 and so on.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public BillingThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable block) {
        AtomicInteger numPointer = this.threadNumber;
        ThreadFactory factory = this.defaultFactory;
        Thread thread = factory.newThread(block);
        // getAndIncrement is atomic, so threads created concurrently never get the same number.
        thread.setName("PlayBillingLibrary-" + numPointer.getAndIncrement());
        return thread;
    }
}
