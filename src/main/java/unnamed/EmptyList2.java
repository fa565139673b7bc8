/*
 * Linked-list head that stands as its own incomplete state: its list is itself, and it always
 * reports active.
 */
package unnamed;

public final class EmptyList2 extends kotlinx.coroutines.internal.LockFreeLinkedListHead implements IncompleteState {
    @Override
    public final EmptyList2 getList() {
        return this;
    }

    @Override 
    public final boolean isActive() {
        return true;
    }
}
