/*
 * Holds a value together with a hash recorded when it was stored. checkNotMutated recomputes the
 * hash and throws if it differs; a null value counts as hash 0.
 */
package unnamed;

public final class ImmutableDataHolder<T> extends DataHolderBase<T> {
    public final T value;
    public final int hash;

    public ImmutableDataHolder(final T value, final int hash) {
        this.value = value;
        this.hash = hash;
    }

    public final void checkNotMutated() {
        int hash = 0;
        final T value = this.value;
        if (value != null) {
            hash = value.hashCode();
        }
        if (hash != this.hash)
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible " +
                    "with Immutable types.");
    }
}
