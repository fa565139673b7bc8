/*
 * Joins a buffer-backed source with a byte channel and adds byte, int and long reads, byte-string
 * search, option selection and look-ahead requests.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;

import okio.ByteString;

public interface CloseableResource extends BufferSource, ReadableByteChannel {
    byte readByte() throws IOException;

    int readInt() throws IOException;

    Buffer getWrapper();

    boolean request(long byteCount) throws IOException;

    long indexOf(ByteString bytes) throws IOException;

    long readLong() throws IOException;

    int select(Options options) throws IOException;
}
