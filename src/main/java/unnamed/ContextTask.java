/*
 * Captures the four arguments of a TaskRunner.run call, so the call can be made later by anything
 * that accepts a Callable. call only forwards the stored values and passes back the result, or any
 * exception it throws.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextTask implements Callable {
    public final Context context;
    public final ContextOptions options;
    public final String name;
    public final int index;

    public ContextTask(String str, Context context, ContextOptions contextOptions, int i) {
        this.name = str;
        this.context = context;
        this.options = contextOptions;
        this.index = i;
    }

    @Override
    public final Object call() throws Exception {
        return TaskRunner.run(this.name, this.context, this.options, this.index);
    }
}
