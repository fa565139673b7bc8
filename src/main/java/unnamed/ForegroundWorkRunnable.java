/*
 * Runnable that moves a running work item to the foreground, then settles the given future: null
 * on success, or the thrown error otherwise. It checks that the work spec still exists and is
 * unfinished, starts foreground through the processor, then starts a service with an intent built
 * for that work.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.utils.futures.AbstractFuture;

import java.util.UUID;

public final class ForegroundWorkRunnable implements Runnable {
    public final Context context;
    public final ForegroundInfo foregroundInfo;
    public final androidx.work.impl.utils.futures.ue15 future;
    public final UUID workId;
    public final WorkManagerImpl workManagerImpl;

    public ForegroundWorkRunnable(WorkManagerImpl workManagerImpl, androidx.work.impl.utils.futures.ue15 future, UUID workId, ForegroundInfo foregroundInfo, Context context) {
        this.workManagerImpl = workManagerImpl;
        this.future = future;
        this.workId = workId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Skips the foreground steps when the future's ย field already holds an
            // AbstractFuture.ue21, but still completes the future with null below.
            if (!(this.future.ย instanceof AbstractFuture.ue21)) {
                String workId = this.workId.toString();
                WorkSpec workSpec = this.workManagerImpl.workSpecDao.getWorkSpec(workId);
                // A missing or finished spec aborts; the catch turns this exception into a failed
                // future.
                if (workSpec == null || workSpec.state.isFinished()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                ((WorkProcessor) this.workManagerImpl.foregroundProcessor).startForeground(workId, this.foregroundInfo);
                this.context.startService(androidx.work.impl.foreground.ue15.ต(this.context, CrashReporter.workIdOf(workSpec), this.foregroundInfo));
            }
            this.future.ย((Object) null);
        } catch (Throwable th) {
            this.future.ร(th);
        }
    }
}
