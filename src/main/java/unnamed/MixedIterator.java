/*
 * Iterates a long array or a ViewGroup's children, depending on which constructor ran. mode 0 or 1
 * picks the branch in every method, source holds the container and cursor holds the next index.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates either a long array (mode 0) or a ViewGroup's children (mode 1).
 */
public final class MixedIterator implements Iterator, MarkerInterface {
    public int mode = 0;
    public int cursor;
    public final Object source;

    public MixedIterator(long[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        mode = 0;
        source = array;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return cursor < ((long[]) source).length;
            default:
                // The child count is read on each call, so children added or removed meanwhile
                // move the end.
                return cursor < ((ViewGroup) source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                return nextLong();
            default:
                final View childAt = ((ViewGroup) source).getChildAt(cursor++);
                if (childAt == null) throw new IndexOutOfBoundsException();
                return childAt;
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                ((ViewGroup) source).removeViewAt(--cursor);
        }
    }

    public MixedIterator(ViewGroup viewGroup) {
        mode = 1;
        source = viewGroup;
    }


    public long nextLong() {
        try {
            return ((long[]) source)[cursor++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The post-increment already ran, so cursor is moved back to the array length before
            // the error is rethrown as NoSuchElementException.
            cursor--;
            throw new NoSuchElementException(e.getMessage());
        }
    }


}
