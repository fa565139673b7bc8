/*
 * Base runnable for work-management operations: run performs doWork and records either success or
 * the thrown failure in an OperationTracker. A static helper cancels a work item and,
 * transitively, every item that depends on it.
 */
package unnamed;

import androidx.work.WorkInfo$State;
import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;

public abstract class WorkCancellationRunnable implements Runnable {
    public final OperationTracker future = new OperationTracker();

    public static void cancelWorkRecursively(androidx.work.impl.ue15 workManager, String str) {
        WorkRunner runner;
        WorkDatabase workDatabase = workManager.ษ;
        WorkSpecStore workSpecStore = workDatabase.ะอ();
        ItemStore2 dependencyStore = workDatabase.หธ();
        // Breadth-first walk from the given id through its dependents; each visited item that has
        // not already succeeded or failed is marked cancelled.
        LinkedList linkedList = new LinkedList();
        linkedList.add(str);
        while (!linkedList.isEmpty()) {
            String str2 = (String) linkedList.remove();
            WorkInfo$State state = workSpecStore.getState(str2);
            if (!(state == WorkInfo$State.SUCCEEDED || state == WorkInfo$State.FAILED)) {
                workSpecStore.markCancelled(str2);
            }
            linkedList.addAll(dependencyStore.getDependents(str2));
        }
        WorkProcessor workProcessor = workManager.ฬ;
        // The id is recorded as cancelled and its runner removed together under the processor
        // lock; the interrupt happens afterwards, outside the lock.
        synchronized (workProcessor.lock) {
            TagFactory.getInstance().getClass();
            workProcessor.cancelledIds.add(str);
            runner = workProcessor.removeRunner(str);
        }
        WorkProcessor.interrupt(runner, 1);
        // Each Task2 in ะ receives cancel with the root id only, not with its dependents.
        for (Task2 task : workManager.ะ) {
            task.cancel(str);
        }
    }

    public abstract void doWork();

    @Override
    public final void run() {
        OperationTracker operationTracker = this.future;
        // Throwable is caught so that errors, too, are recorded as a failure state instead of
        // escaping the runnable.
        try {
            doWork();
            operationTracker.setState(ResultStates.SUCCESS);
        } catch (Throwable th) {
            operationTracker.setState(new ResultStates.Result2.Failure(th));
        }
    }
}
