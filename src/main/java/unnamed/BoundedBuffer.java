/*
 * Collects up to 256 items in a fixed array; any push beyond that is silently dropped.
 */
package unnamed;

public final class BoundedBuffer<T> {
    public final Object[] items = new Object[256];
    public int size;

    public final void push(final Object item) {
        if (size < items.length)
            items[size++] = item;
    }
}
