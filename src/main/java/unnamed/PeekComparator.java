/*
 * Orders PeekableQueue objects by their head elements, handing the two peeked values to the
 * wrapped comparator.
 */
package unnamed;

import java.util.Comparator;

public final class PeekComparator implements Comparator {

    public final Comparator delegate;

    public PeekComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be PeekableQueue instances, or the casts throw.
        PeekableQueue queue1 = (PeekableQueue) o1;
        PeekableQueue queue2 = (PeekableQueue) o2;
        Object o1Elem = queue1.peek();
        Object o2Elem = queue2.peek();
        return delegate.compare(o1Elem, o2Elem);
    }
}
