/*
 * Small stream and descriptor helpers. Some are thin wrappers over android.system.Os calls and
 * MediaMetadataRetriever. The rest are two copy loops over an 8192-byte buffer, a widening of int
 * or long arrays, and a close that swallows checked failures.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class StreamUtils {

    public static final class FileDescriptorUtils {
        public static void closeDescriptor(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }

        public static FileDescriptor duplicateDescriptor(FileDescriptor fd) throws ErrnoException {
            return Os.dup(fd);
        }

        /**
         * Returns the resulting offset from the start of the file. The whence argument takes the
         * standard SEEK_SET, SEEK_CUR or SEEK_END values.
         */
        public static long seekDescriptor(FileDescriptor fd, long offset, int whence) throws ErrnoException {
            return Os.lseek(fd, offset, whence);
        }
    }

    public static final class MediaRetrieverUtils {
        public static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }

    /**
     * Copies exactly the requested number of bytes in chunks of at most 8192. Zero or negative
     * counts write nothing.
     */
    public static void copyExactly(DataStreams.ByteSource byteSource, OutputStream outputStream, int bytes) throws IOException {
        byte[] temp = new byte[8192];
        int read, amountLeft = bytes;

        while (amountLeft > 0) {
            read = byteSource.read(temp, 0, Math.min(amountLeft, 8192));
            // Each chunk must arrive in a single read. For 10000 bytes it asks for 8192 and then
            // 1808, and any other returned count throws, including -1 at the end of the stream.
            if (read != Math.min(amountLeft, 8192)) {
                throw new IOException(
                        "Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }
            amountLeft -= read;
            outputStream.write(temp, 0, read);
        }
    }

    /**
     * An int array is widened into a new long array. A long array is returned as it is, and any
     * other type, or null, gives null.
     */
    public static long[] toLongArray(Serializable serializable) {
        long i = 0;

        if (serializable instanceof int[]) {
            int[] array = (int[]) serializable;
            long[] copy = new long[array.length];

            while (i < array.length) {
                copy[(int) i] = (long) array[(int) i];
                i++;
            }

            return copy;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return null;
        }
    }

    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // 1024 << 3 is 8192 bytes.
        byte[] buffer = new byte[1024 << 3];

        while (true) {
            int read = inputStream.read(buffer);
            // Only the end of the stream (-1) stops the loop, and neither stream is closed here.
            if (read == -1) {
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (RuntimeException e) {
            // Unchecked exceptions still propagate; only checked ones, such as IOException, are
            // ignored.
            throw e;
        } catch (Exception ignored) {
        }
    }
}
