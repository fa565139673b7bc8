/*
 * Wraps an InputStream so that failures in read and skip become end-of-stream or zero instead of
 * exceptions, and the last IOException is kept in error for the caller to check afterwards.
 * wrapped has to be assigned before any call.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

// Swallows IOExceptions from the wrapped stream and keeps the last one in error.
public final class ErrorTrackingInputStream extends InputStream {
    public static final ArrayDeque pool;
    public InputStream wrapped;
    public IOException error;

    static {
        char[] cs = CharTable.CHARS;
        pool = new ArrayDeque<>(0);
    }

    /**
     * available, close, mark and reset pass their exceptions through unchanged.
     */
    @Override
    public final int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public final void close() throws IOException {
        wrapped.close();
    }

    @Override
    public final void mark(int i) {
        wrapped.mark(i);
    }

    @Override
    public final boolean markSupported() {
        return wrapped.markSupported();
    }

    /**
     * On failure returns -1, which a caller cannot tell from a real end of stream without looking
     * at error.
     */
    @Override
    public final int read(byte[] bs) {
        int read;
        try {
            read = wrapped.read(bs);
        } catch (IOException e) {
            // error is only ever overwritten, never cleared, so it may still hold a failure from
            // an earlier call.
            error = e;
            read = -1;
        }
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public final long skip(long n) {
        long skip;
        try {
            skip = wrapped.skip(n);
        } catch (IOException e) {
            error = e;
            // Zero here also matches a skip that moved nothing.
            skip = 0L;
        }
        return skip;
    }

    @Override
    public final int read(byte[] bs, int off, int len) {
        int read;
        try {
            read = wrapped.read(bs, off, len);
        } catch (IOException e) {
            error = e;
            read = -1;
        }
        return read;
    }

    @Override
    public final int read() {
        int read;
        try {
            read = wrapped.read();
        } catch (IOException e) {
            error = e;
            read = -1;
        }
        return read;
    }
}
