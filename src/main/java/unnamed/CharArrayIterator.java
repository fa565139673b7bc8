/*
 * Iterates the chars of an array in order, with the cursor in index starting at 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.NoSuchElementException;

public final class CharArrayIterator extends AbstractCharIterator {
    public final char[] array;
    public int index;

    public CharArrayIterator(char[] array) {
        super();
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public final char nextChar() {
        try {
            char[] chars = this.array;
            int current = this.index;
            this.index = current + 1;
            return chars[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so a failed call leaves index at the array length and hasNext
            // stays false. The bounds error is raised again as the NoSuchElementException that
            // iterators throw.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
