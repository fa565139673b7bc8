/*
 * Concrete subclass of ue21, built with null, null, 0 and null.
 */
package unnamed;

public final class OverflowChannelFlow<T, R> extends kotlinx.coroutines.flow.internal.ue21<T, R> {

    protected OverflowChannelFlow() {
        super(null, null, 0, null);
    }
}
