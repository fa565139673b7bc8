/*
 * Allocates equal-length results and resumers arrays of the given size and keeps the given
 * context; index starts at 0.
 */
package unnamed;

public final class SuspendFrame {
    public final Object[] results;
    public final Continuation2<Object>[] resumers;
    public int index;
    public final kotlin.coroutines.ue14 context;

    public SuspendFrame(int size, kotlin.coroutines.ue14 context) {
        this.context = context;
        this.results = new Object[size];
        this.resumers = new Continuation2[size];
    }
}
