/*
 * Nodes of a doubly linked list whose links change only through atomic field updaters, so a node
 * can unlink itself without locks. A subclass decides when a node counts as removed. remove then
 * splices that node's nearest live neighbours together, and clearPrev cuts the backward link.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LockFreeLinkedNode<N extends LockFreeLinkedNode<N>> {
    public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedNode.class, Object.class, "_prev");
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedNode.class, Object.class, "_next");
    private volatile Object _next = null;
    private volatile Object _prev;

    public LockFreeLinkedNode(N n) {
        this._prev = n;
    }

    public abstract boolean isRemoved();

    public final void remove() {
        // A null or CLOSED forward link means there is nothing after this node to relink, so it
        // returns at once.
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            // nearest previous node that is still alive
            LockFreeLinkedNode prev = (LockFreeLinkedNode) PREV_UPDATER.get(this);
            while (prev != null && prev.isRemoved()) {
                prev = (LockFreeLinkedNode) PREV_UPDATER.get(prev);
            }
            // nearest following node that is alive, or the last one
            LockFreeLinkedNode next = getNext();
            Intrinsics.checkNotNull(next);
            // Skips removed successors but stops at the last node, whose getNext is null, so next
            // never becomes null.
            while (next.isRemoved()) {
                LockFreeLinkedNode following = next.getNext();
                if (following == null) {
                    break;
                }
                next = following;
            }
            while (true) {
                Object obj = PREV_UPDATER.get(next);
                // A successor whose back link was cleared keeps it null rather than gaining prev.
                LockFreeLinkedNode newPrev = obj == null ? null : prev;
                do {
                    if (PREV_UPDATER.compareAndSet(next, obj, newPrev)) {
                        if (prev != null) {
                            NEXT_UPDATER.set(prev, next);
                        }
                        // Neighbours removed in the meantime may leave a dead node linked, so the
                        // whole search restarts.
                        if ((next.isRemoved() && next.getNext() != null) || (prev != null && prev.isRemoved())) {
                            continue retry;
                        }
                        return;
                    }
                } while (PREV_UPDATER.get(next) == obj);
            }
        }
    }

    public final N getNext() {
        Object obj = NEXT_UPDATER.get(this);
        if (obj == CoroutineScopes.CLOSED) {
            return null;
        }
        return (N) obj;
    }

    public final void clearPrev() {
        PREV_UPDATER.lazySet(this, null);
    }
}
