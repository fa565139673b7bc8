/*
 * Immutable value holding how many milliseconds to wait before the next log request, with equality
 * based only on that number.
 */
package unnamed;

public final class LogResponse extends LogResponseBase {
    public final long nextRequestWaitMillis;

    public LogResponse(long j) {
        this.nextRequestWaitMillis = j;
    }

    @Override // unnamed.LogResponseBase
    public final long getWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any LogResponseBase with the same wait, not only this class.
        if (!(obj instanceof LogResponseBase) || this.nextRequestWaitMillis != ((LogResponseBase) obj).getWaitMillis()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the high 32 bits into the low 32 bits, then XORs with 1000003; a wait of 0 hashes
        // to 1000003.
        return ((int) (j ^ (j >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogResponse{nextRequestWaitMillis=");
        return ToastUtils.appendLong(sb, this.nextRequestWaitMillis, "}");
    }
}
