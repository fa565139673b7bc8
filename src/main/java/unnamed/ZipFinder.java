/*
 * Finds a zip file's end-of-central-directory record by scanning backwards from the end of the
 * file, then reads the central directory's size and offset from it.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

public final class ZipFinder {

    public static final class ZipEndRecord {
        public long offset;
        public long size;
    }

    public static ZipEndRecord findEndRecord(java.io.RandomAccessFile raf) throws IOException, java.util.zip.ZipException {
        // 22 bytes is the smallest such record, so the scan starts at the last place one could
        // begin.
        long len = raf.length() - 22;
        if (len < 0) {
            throw new java.util.zip.ZipException("File too short to be a zip file: " + raf.length());
        }
        // The scan goes back at most 64 KiB, which leaves room for the record's trailing comment.
        long stop = len - 65536;
        if (stop < 0) {
            stop = 0;
        }
        // readInt is big-endian while zip fields are little-endian, so the signature is
        // byte-reversed to match.
        int endSig = Integer.reverseBytes(101010256);
        do {
            raf.seek(len);
            if (raf.readInt() == endSig) {
                // Skips four 2-byte fields to reach the size and offset.
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                ZipEndRecord info = new ZipEndRecord();
                // Masking keeps the 32-bit values unsigned.
                info.size = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
                info.offset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
                return info;
            }
            len--;
        } while (len >= stop);
        throw new java.util.zip.ZipException("End Of Central Directory signature not found");
    }
}
