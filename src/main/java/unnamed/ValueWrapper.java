package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class ValueWrapper<T> {
    public final int code;
    public Boolean flag;
    public final long timestamp;
    public final T value;

    public ValueWrapper(int code, T value, long timestamp, Boolean flag) {
        this.code = code;
        this.value = value;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is decided by the wrapped value; the hash code is the value's hash, or 0 when the
        // value is null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueWrapper)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((ValueWrapper<?>) obj).value);
    }

    @Override
    public final int hashCode() {
        T t = this.value;
        if (t != null) {
            return t.hashCode();
        }
        return 0;
    }

    // Default-argument constructor: bit 8 of mask means the flag was omitted
    public ValueWrapper(int code, Object value, Boolean flag, int mask) {
        // The timestamp defaults to -1. The flag becomes null whenever mask has the value 8 set.
        this(code, (T) value, -1L, (mask & 8) != 0 ? null : flag);
    }
}
