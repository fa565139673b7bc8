/*
 * Runs one upload attempt. It first passes a DispatchAdapter2 over the work DAO to retryJobs, then
 * queues a RetryTask when there is no connected network or uploads directly when there is. A
 * SynchronizationException reschedules the job with the attempt number raised by one, and
 * onComplete runs on every path.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class UploadRetryRunnable implements Runnable {
    public final ConfigStore owner;
    public final JobHandle retryItem;
    public final int attemptNumber;
    public final Runnable onComplete;

    public UploadRetryRunnable(ConfigStore configStore, JobCallback retryItem, int i, Runnable runnable) {
        this.owner = configStore;
        this.retryItem = retryItem;
        this.attemptNumber = i;
        this.onComplete = runnable;
    }

    @Override
    public final void run() {
        JobHandle jobHandle = this.retryItem;
        int i = this.attemptNumber;
        Runnable runnable = this.onComplete;
        ConfigStore configStore = this.owner;
        RetryJobs racerForContext = configStore.retryJobs;
        try {
            WorkDao workDao = configStore.workDao;
            // Fails with NullPointerException before anything is queued when no DAO is set.
            Objects.requireNonNull(workDao);
            racerForContext.execute(new DispatchAdapter2(workDao, 9));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) configStore.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A null network info means no active network and counts as offline.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                // The field is only ever set from a JobCallback, so these casts hold.
                racerForContext.execute(new RetryTask(configStore, (JobCallback) jobHandle, i));
            } else {
                configStore.upload((JobCallback) jobHandle, i);
            }
        } catch (SynchronizationException e) {
            // Only this exception reschedules. Others propagate after onComplete has run.
            configStore.scheduler.schedule(jobHandle, i + 1);
        } finally {
            runnable.run();
        }
    }
}
