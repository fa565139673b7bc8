/*
 * Read-only iterator that walks a double array in index order; next boxes each value returned by
 * nextDouble.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DoubleArrayIterator implements Iterator, MarkerInterface {
    public final double[] array;
    public int index;

    public DoubleArrayIterator() {
        this(null);
    }

    public DoubleArrayIterator(double[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return nextDouble();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final double nextDouble() {
        try {
            // The element is read and then the index advances. At the end, for example with index
            // 2 on a length-2 array, the catch steps the index back to 2, so every later call
            // fails the same way, and rethrows as NoSuchElementException, as the Iterator contract
            // requires.
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
