package unnamed;

import java.util.ArrayDeque;

/**
 * Each thread's local queue of pending runnables; DispatchRunnable gives the thread a fresh one
 * before it runs its runnable.
 */
public final class ThreadQueues {
    public static final ThreadLocal<ArrayDeque<Runnable>> LOCAL_QUEUE = new ThreadLocal<>();
}
