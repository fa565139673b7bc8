/*
 * Closeable writer of ints, longs, byte arrays, doubles and strings, each addressed by an integer
 * index.
 */
package unnamed;

import java.io.Closeable;

public interface ValueWriter2 extends Closeable {
    void writeInt(int index);

    void writeLong(int index, long value);

    void writeBytes(int index, byte[] value);

    void writeDouble(int index, double value);

    void writeString(int index, String value);
}
