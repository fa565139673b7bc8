/*
 * Runnable that runs an optional action and then releases and clears one TaskHolder slot chosen by
 * mode: pendingTask for mode 0, or currentTask for any other mode, after busy is cleared.
 */
package unnamed;

public final class DispatchRunnable4 implements Runnable {
    public final int mode;
    public final Runnable action;

    public DispatchRunnable4(Runnable runnable, int i) {
        this.mode = i;
        this.action = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Runnable runnable = this.action;
                // A null action is skipped, but the release and clearing below still run.
                if (runnable != null) {
                    runnable.run();
                }
                BaseTask baseTask = TaskHolder.pendingTask;
                if (baseTask != null) {
                    baseTask.release();
                }
                // The slot is set to null even when it was already empty, so a later run finds
                // nothing left to release.
                TaskHolder.pendingTask = null;
                return;
            default:
                Runnable runnable2 = this.action;
                if (runnable2 != null) {
                    runnable2.run();
                }
                TaskHolder.busy = false;
                BaseTask baseTask2 = TaskHolder.currentTask;
                if (baseTask2 != null) {
                    baseTask2.release();
                }
                TaskHolder.currentTask = null;
                return;
        }
    }
}
