/*
 * Thread factory whose threads all share one fixed name and drop to Android background priority
 * before running the submitted task.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ActiveResourcesThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(final Runnable r) {
        Runnable backgroundPriorityRunnable =
              new Runnable() {
                @Override
                public void run() {
                    // Set inside run, so the lower priority applies to the new thread itself, not
                    // to the caller of newThread.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    r.run();
                }
            };
        return new Thread(backgroundPriorityRunnable, "glide-active-resources");
    }
}
