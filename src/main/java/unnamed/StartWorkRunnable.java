/*
 * Wraps a WorkProcessor.startWork call with its work record and runtime extras as a Runnable, so
 * the start can be posted to any executor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.WorkerParameters;

public final class StartWorkRunnable implements Runnable {
    public final WorkProcessor processor;
    public final Record workSpec;
    public final WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(WorkProcessor workProcessor, Record record, WorkerParameters.RuntimeExtras runtimeExtras) {
        // Only the processor is checked. The record and extras go through as given.
        Intrinsics.checkNotNullParameter(workProcessor, "processor");
        this.processor = workProcessor;
        this.workSpec = record;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public final void run() {
        this.processor.startWork(this.workSpec, this.runtimeExtras);
    }
}
