/*
 * Runs a task, itself the Runnable, now or later according to handlerMode: inline, on
 * MainHandler.handler, on AsyncTask's shared pool after a main-handler delay, or on a one-thread
 * scheduler. dispatch uses the delay given at construction; a mode outside 0 to 3 drops the task.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class EventBus implements Runnable {
    public final long delayMillis;
    public final int handlerMode;

    public EventBus(long delayMillis, int handlerMode) {
        this.delayMillis = delayMillis;
        this.handlerMode = handlerMode;
    }

    public static void dispatch(EventBus eventBus) {
        eventBus.dispatchAfter(eventBus.delayMillis);
    }

    public final void dispatchAfter(long delayMillis) {
        // Mode 0 runs at once on the calling thread and ignores the delay.
        if (this.handlerMode == 0) {
            run();
        } else if (this.handlerMode == 1) {
            // Runs inline only when already on the main looper with zero delay; a 0 ms call from
            // any other thread is still queued on MainHandler.handler.
            if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper()) || delayMillis != 0) {
                MainHandler.handler.postDelayed(this, delayMillis);
            } else {
                run();
            }
        } else if (this.handlerMode == 2) {
            // The wrapper posted to the main thread hands this task on to the shared background
            // pool.
            final EventBus task = this;
            MainHandler.handler.postDelayed(() -> AsyncTask.THREAD_POOL_EXECUTOR.execute(task), delayMillis);
        } else if (this.handlerMode == 3) {
            ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1);
            newScheduledThreadPool.schedule(this, delayMillis, TimeUnit.MILLISECONDS);
            newScheduledThreadPool.shutdown();
        }
    }

    public EventBus(int handlerMode) {
        this(0L, handlerMode);
    }
}
