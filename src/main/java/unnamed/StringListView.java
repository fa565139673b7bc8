/*
 * Read-only list view over a LazyStringList. Reads such as get, size, getRaw and
 * getUnderlyingElements forward to the delegate on each call, so later changes to the delegate
 * show through. Every write throws UnsupportedOperationException, both add(ByteString) here and
 * the list mutators inherited from AbstractList. Its iterators wrap the delegate's iterators the
 * same way: they move freely but refuse remove, add and set.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class StringListView extends AbstractList implements LazyStringList, RandomAccess {
    public final LazyStringList delegate;

    /**
     * The delegate is kept by reference, not copied.
     */
    public StringListView(LazyStringList lazyStringList) {
        this.delegate = lazyStringList;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        // getRaw returns the stored element without this String cast.
        return (String) this.delegate.get(i);
    }

    @Override // java.util.AbstractList, java.util.Collection, java.lang.Iterable, java.util.List
    public final Iterator<String> iterator() {
        return new Iterator<String>() {
            public final Iterator<String> delegate;

            {
                // Each iterator takes a fresh delegate iterator when it is created, so its
                // position does not depend on other iterators.
                this.delegate = StringListView.this.delegate.iterator();
            }

            @Override // java.util.Iterator
            public final boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override // java.util.Iterator
            public final String next() {
                return this.delegate.next();
            }

            @Override // java.util.Iterator
            public final void remove() {
                // Removal is refused here rather than forwarded, so the delegate is never changed
                // through the view.
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator<String> listIterator(final int i) {
        return new ListIterator<String>() {
            public final ListIterator<String> delegate;

            {
                // Starts the delegate's iterator at index i; the delegate handles an out-of-range
                // i.
                this.delegate = StringListView.this.delegate.listIterator(i);
            }

            @Override // java.util.ListIterator
            public final void add(String str) {
                throw new UnsupportedOperationException();
            }

            @Override // java.util.ListIterator
            public final boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override // java.util.ListIterator
            public final boolean hasPrevious() {
                return this.delegate.hasPrevious();
            }

            @Override // java.util.ListIterator
            public final String next() {
                return this.delegate.next();
            }

            @Override // java.util.ListIterator
            public final int nextIndex() {
                // Indices come from the delegate, so they match get(int) on this view.
                return this.delegate.nextIndex();
            }

            @Override // java.util.ListIterator
            public final String previous() {
                return this.delegate.previous();
            }

            @Override // java.util.ListIterator
            public final int previousIndex() {
                return this.delegate.previousIndex();
            }

            @Override // java.util.ListIterator
            public final void remove() {
                // remove, add and set are all refused, so moving back and forth is all this
                // iterator can do.
                throw new UnsupportedOperationException();
            }

            @Override // java.util.ListIterator
            public final void set(String str) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Object getRaw(int i) {
        return this.delegate.getRaw(i);
    }

    @Override
    public final LazyStringList getUnmodifiableView() {
        // The view is already read-only, so it returns itself instead of wrapping again.
        return this;
    }

    @Override
    public final void add(ByteString byteString) {
        // Adding raw bytes is refused like every other write.
        throw new UnsupportedOperationException();
    }

    @Override
    public final List<?> getUnderlyingElements() {
        // Forwarded without wrapping, unlike the other accessors of this view.
        return this.delegate.getUnderlyingElements();
    }
}
