/*
 * Iterates an int array in index order, supplying unboxed values through nextInt for
 * IntIteratorNext.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.NoSuchElementException;

public final class IntArrayIterator extends IntIteratorNext {
    public final int[] array;
    public int index;

    public IntArrayIterator(int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override // unnamed.IntIteratorNext
    public final int nextInt() {
        try {
            // On overrun the index is stepped back so it stays at the array length, and the array
            // error becomes NoSuchElementException.
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
