/*
 * Forwards a Set through the one abstract delegateSet, which serves as both delegate and
 * delegateCollection and also decides equals and hashCode.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public abstract class ForwardingSet<E> extends ForwardingCollection<E> implements Set<E> {
    @Override
    public Object delegate() {
        return this.delegateSet();
    }

    @Override
    public boolean equals(Object object) {
        // The same object is equal at once; otherwise the delegate set's equality rule applies.
        return object == this || this.delegateSet().equals(object);
    }

    @Override
    public int hashCode() {
        return this.delegateSet().hashCode();
    }

    @Override
    public Collection delegateCollection() {
        return this.delegateSet();
    }

    public abstract Set<E> delegateSet();
}
