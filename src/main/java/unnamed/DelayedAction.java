package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the callback after the delay given to EventBus; the argument 1 is passed as is.
 */
public final class DelayedAction extends EventBus {
    public final Function0<Unit> callback;

    public DelayedAction(long j, Function0 callback2) {
        super(j, 1);
        this.callback = callback2;
    }

    @Override
    public final void run() {
        this.callback.invoke();
    }
}
