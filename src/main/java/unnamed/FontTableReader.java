/*
 * Reads vtable entries of a flatbuffer table from a ByteBuffer, and installs a shared UTF-8 codec
 * if none is set.
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8;
import androidx.emoji2.text.flatbuffer.Utf8Safe;

import java.nio.ByteBuffer;

public class FontTableReader {
    public int tableOffset;
    public int vtableLength;
    public ByteBuffer buffer;
    public int objectStart;

    public FontTableReader() {
        if (Utf8.DEFAULT == null) {
            Utf8.DEFAULT = new Utf8Safe();
        }
    }

    public final int getVtableOffset(int vtableOffset) {
        // Offsets at or past vtableLength give 0: with vtableLength 8, offset 10 returns 0.
        return vtableOffset < this.vtableLength ? this.buffer.getShort(this.tableOffset + vtableOffset) : 0;
    }
}
