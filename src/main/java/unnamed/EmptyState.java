/*
 * A list state that never holds a list; the constructor flag is returned by isActive and shown as
 * Active or New by toString.
 */
package unnamed;

public final class EmptyState implements ListState {
    public final boolean active;

    @Override
    public final EmptyList2 getList() {
        return null;
    }

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }
}
