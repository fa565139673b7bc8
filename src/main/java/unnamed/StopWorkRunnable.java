/*
 * Acts on a shared WorkProcessor. Under the processor's lock it removes the worker for the token's
 * work spec id, then interrupts that worker with the start id outside the lock. The foreground
 * flag decides whether the removal is unconditional or limited to background work that this token
 * owns.
 */
package unnamed;

import java.util.Set;

/**
 * StopWorkRunnable is a {@link Runnable} implementation that stops the work belonging to a token.
 */
public final class StopWorkRunnable implements Runnable {
    private static final String TAG = "StopWorkRunnable";
    public final WorkProcessor mWorkProcessor;
    public final Record mToken;
    public final boolean mStopInForeground;

    public final int mStartId;

    public StopWorkRunnable(WorkProcessor workProcessor, Record token,
                            boolean stopInForeground, int startId){
        mWorkProcessor = workProcessor;
        mToken = token;
        mStopInForeground = stopInForeground;
        mStartId = startId;
    }

    @Override
    public final void run() {
        stop:
        {
            // Foreground mode removes and interrupts whatever worker is registered for the id,
            // without checking runs or the token.
            if (mStopInForeground) {
                String workSpecId = mToken.workSpec.id;
                WorkerWrapper wrapper;
                synchronized (mWorkProcessor.lock) {
                    wrapper = mWorkProcessor.removeWorker(workSpecId);
                }
                WorkProcessor.interrupt(wrapper, mStartId);
            } else {
                String workSpecId = mToken.workSpec.id;
                WorkerWrapper wrapper;
                synchronized (mWorkProcessor.lock) {
                    // Work that is running in the foreground is left alone here.
                    if (mWorkProcessor.foregroundWorkers.get(workSpecId) != null) {
                        TagFactory.getInstance().getClass();
                        break stop;
                    }
                    Set set = (Set) mWorkProcessor.workRuns.get(workSpecId);
                    // The stop goes ahead only when the run set holds this exact token, so a token
                    // whose id has no run set, or a set without it, changes nothing.
                    if (set == null || !set.contains(mToken)) {
                        break stop;
                    }
                    wrapper = mWorkProcessor.removeWorker(workSpecId);
                }
                WorkProcessor.interrupt(wrapper, mStartId);
            }
        }
        // Reached on every path, whether work was interrupted or the stop block was left early.
        TagFactory logger = TagFactory.getInstance();
        TagFactory.createTag(TAG);
        String stoppedId = mToken.workSpec.id;
        logger.getClass();
    }
}
