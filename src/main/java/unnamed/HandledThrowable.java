/*
 * Wraps a throwable with a handled flag stored as 1 or 0 in a volatile int, so the static field
 * updater can change the flag atomically without a separate atomic object per instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledThrowable {
    public static final AtomicIntegerFieldUpdater _handled$FU;

    private volatile int _handled;
    public final Throwable cause;

    static {
        _handled$FU = AtomicIntegerFieldUpdater.newUpdater(HandledThrowable.class, "_handled");
    }

    public HandledThrowable(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    /**
     * Uses the runtime class name, so a subclass prints as, for example,
     * MySub[java.io.IOException: x].
     */
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
