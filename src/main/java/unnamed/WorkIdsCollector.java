package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Collects a work spec's tags into the caller's list and returns the spec itself (null when none
 * is stored), meant to run as one database step.
 */
public final class WorkIdsCollector implements Callable {
    public final WorkManagerCore manager;
    public final ArrayList outputList;
    public final String workSpecId;

    public WorkIdsCollector(WorkManagerCore workManager, ArrayList arrayList, String str) {
        this.manager = workManager;
        this.outputList = arrayList;
        this.workSpecId = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        WorkDatabase workDatabase = this.manager.workDatabase;
        ArrayList tags = workDatabase.รม().getTags(this.workSpecId);
        // Tags are appended, not replacing existing items, so a reused list keeps earlier entries.
        this.outputList.addAll(tags);
        return workDatabase.ะอ().getWorkSpec(this.workSpecId);
    }
}
