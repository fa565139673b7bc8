package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference that keeps the referent's hash code, so it can still be used after the
 * referent has been collected.
 */
public final class HashedWeakReference<T> extends WeakReference<T> {
    // Hash code of the referent, or 0 for a null referent.
    public final int referenceHash;

    public HashedWeakReference(T referent, ReferenceQueue<T> queue) {
        super(referent, queue);
        // The hash is computed now, while the argument still holds the referent, because get() may
        // later return null.
        referenceHash = referent != null ? referent.hashCode() : 0;
    }
}
