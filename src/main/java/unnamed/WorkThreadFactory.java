/*
 * Creates work threads named with one of two fixed prefixes, chosen once at construction, followed
 * by a counter owned by this factory.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkThreadFactory implements ThreadFactory {
    public final boolean useTaskPrefix;
    public final AtomicInteger threadCount;

    public WorkThreadFactory(boolean useTaskPrefix) {
        this.useTaskPrefix = useTaskPrefix;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");

        String prefix = "androidx.work-";
        if (this.useTaskPrefix) {
            prefix = "WM.task-";
        }
        // incrementAndGet starts numbering at 1 and stays unique across concurrent calls, for
        // example androidx.work-1, then androidx.work-2.
        return new Thread(runnable, new StringBuilder(prefix).append(this.threadCount.incrementAndGet()).toString());
    }
}
