/*
 * Pairs a value with an integer index; an instance equals only an object of the exact same class
 * with equal index and value, where two null values count as equal.
 */
package unnamed;

public class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = (T) value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        IndexedValue<?> other = (IndexedValue<?>) obj;
        return this.index == other.index && java.util.Objects.equals(this.value, other.value);
    }

    /**
     * Hashes the value alone, null as 0, so equal objects still hash alike even though the index
     * is ignored.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        T t = this.value;
        if (t == null) {
            return 0;
        }
        return t.hashCode();
    }

    public IndexedValue() {
        throw null;
    }
}
