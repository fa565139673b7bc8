/*
 * Runs the stored Kotlin callback each time run is called. The constructor passes the delay and a
 * fixed 1 up to EventBus.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedAction extends EventBus {
    public final Function0<Unit> callback;

    public DelayedAction(long delayMillis, Function0 callback) {
        super(delayMillis, 1);
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.invoke();
    }
}
