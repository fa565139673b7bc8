/*
 * Keeps one delayed timeout runnable per Record, which fires 90 minutes after scheduleTimeout
 * unless cancelTimeout removes it first. The pending map is only touched under lock, while
 * scheduling and cancelling happen outside it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class TokenScheduler {
    public final RunnableScheduler scheduler;
    public final TokenExecutor executor;
    public final long timeoutMillis;
    public final Object lock;
    public final LinkedHashMap pending;

    public TokenScheduler(RunnableScheduler runnableScheduler, TokenExecutorImpl tokenExecutor) {
        this.scheduler = runnableScheduler;
        this.executor = tokenExecutor;
        // 90 minutes is 5,400,000 ms.
        this.timeoutMillis = TimeUnit.MINUTES.toMillis(90L);
        this.lock = new Object();
        this.pending = new LinkedHashMap();
    }

    public final void scheduleTimeout(Record token) {
        SignUpdateRunnable timeout = new SignUpdateRunnable(this, token, 9);
        synchronized (this.lock) {
            this.pending.put(token, timeout);
        }
        scheduler.scheduleWithDelay(timeout, this.timeoutMillis);
    }

    public final void cancelTimeout(Record token) {
        Runnable remove;
        synchronized (this.lock) {
            remove = (Runnable) this.pending.remove(token);
        }
        // Unknown or already cancelled tokens give null, so nothing is cancelled.
        if (remove != null) {
            this.scheduler.cancel(remove);
        }
    }
}
