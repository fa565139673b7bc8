/*
 * Caps reading after mark(n) at n bytes until reset. The value Integer.MIN_VALUE in remaining
 * means no cap, which is the state before any mark and after each reset. Every read and skip first
 * shrinks the request through clampToLimit, then subtracts the bytes actually consumed.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means unlimited; any other value counts the bytes left before the cap.
     */
    public int remaining = -2147483648;

    public LimitedInputStream(ErrorTrackingInputStream in) {
        super(in);
    }

    public int available() throws IOException {
        int v1;
        if (this.remaining != -2147483648) {
            v1 = Math.min(this.remaining, super.available());
        } else {
            v1 = super.available();
        }

        return v1;
    }

    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // The cap restarts at readlimit on each mark, whatever was left before.
        this.remaining = readlimit;
    }

    public int read() throws IOException {
        int v0;
        // When the cap is used up, this reports end of stream without touching the wrapped stream.
        if(this.clampToLimit(1) == -1) {
            v0 = -1;
        }
        else {
            v0 = super.read();
            this.consume(1);
        }

        return v0;
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // For example, with remaining 5 and byteCount 8, at most 5 bytes are read; remaining then
        // drops to 0 and the next read returns -1.
        int v0 = (int) this.clampToLimit(((long) byteCount));
        if(v0 == -1) {
            return -1;
        }
        else {
            v0 = super.read(buffer, byteOffset, v0);
            // A -1 from the wrapped stream at end of data leaves remaining unchanged.
            this.consume(((long) v0));
            return v0;
        }
    }

    public final long clampToLimit(long byteCount) {
        int v0 = this.remaining;
        if (v0 == 0) {
            return -1;
        }
        if (v0 != -2147483648 && byteCount > ((long) v0)) {
            // The request is cut down to the bytes still allowed.
            return this.remaining;
        }
        return byteCount;
    }

    public final void consume(long v) {
        int v0 = this.remaining;
        if (v0 == -2147483648 || v == -1) {
            return;
        }

        this.remaining = (int) (v0 - v);
    }

    public synchronized void reset() throws IOException {
        super.reset();
        this.remaining = -2147483648;
    }

    public long skip(long byteCount) throws IOException {
        long v3 = this.clampToLimit(byteCount);
        if(v3 == -1) {
            // A used-up cap gives 0 here rather than -1, matching skip's contract.
            return 0;
        }
        else {
            long v3_1 = super.skip(v3);
            this.consume(v3_1);
            return v3_1;
        }
    }
}
