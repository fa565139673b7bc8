/*
 * Thread factory that gives each new thread the same fixed name and maximum priority, and returns
 * it unstarted.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {

    public final String name;

    public NamedThreadFactory2(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
