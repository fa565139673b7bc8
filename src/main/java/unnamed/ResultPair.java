/*
 * Immutable pair of two values, with equality by value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResultPair<T1, T2> {

    /**
     * Shared instance holding TRUE and null, the same values the no-argument constructor uses.
     */
    public static final ResultPair<Boolean, Object> DEFAULT;
    public final T1 first;
    public final T2 second;

    static {
        DEFAULT = new ResultPair<>(Boolean.TRUE, null);
    }

    public ResultPair() {
        // The cast is unchecked, so a caller that expects some other first type only fails where
        // the value is used.
        this((T1) Boolean.TRUE, (T2) null);
    }

    public ResultPair(T1 first, T2 second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The component methods let Kotlin callers destructure the pair.
     */
    public final T1 component1() {
        return this.first;
    }

    public final T2 component2() {
        return this.second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultPair)) {
            return false;
        }
        ResultPair other = (ResultPair) obj;
        // The comparison allows nulls, so two pairs that both hold null in a slot count as equal
        // there.
        if (!Intrinsics.areEqual(this.first, other.first)) return false;
        if (!Intrinsics.areEqual(this.second, other.second)) return false;
        return true;
    }

    public final int hashCode() {
        T1 t1 = this.first;
        // A null slot counts as 0. For example, TRUE (hash 1231) with null gives 1231 * 31 + 0 =
        // 38161.
        int hashCode = (t1 == null ? 0 : t1.hashCode()) * 31;
        T2 t2 = this.second;
        return hashCode + (t2 != null ? t2.hashCode() : 0);
    }

    public final String toString() {
        return "Result(t1=" + this.first + ", t2=" + this.second + ')';
    }
}
