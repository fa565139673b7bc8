package unnamed;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Objects;

public final class LogFileStore implements LogFileManager {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Opened lazily by write or readLogs, and reset to null by closeFile.
     */
    public QueueFile queueFile;
    public final File file;
    public final int maxLogSize;

    /**
     * A buffer and the number of leading bytes in it that hold data; only the first length bytes
     * are decoded.
     */
    public static final class LoadedBytes {
        public final byte[] bytes;
        public final int length;

        public LoadedBytes(byte[] bArr, int i) {
            this.bytes = bArr;
            this.length = i;
        }
    }

    public LogFileStore(File file2) {
        this.file = file2;
        this.maxLogSize = 65536;
    }

    @Override
    public final void write(long j, String str) {
        QueueFile queueFile2;
        int i;
        File file2 = this.file;
        if (this.queueFile == null) {
            try {
                this.queueFile = new QueueFile(file2);
            } catch (IOException unused) {
                Objects.toString(file2);
            }
        }
        QueueFile queueFile3 = this.queueFile;
        int i2 = this.maxLogSize;
        if (queueFile3 != null) {
            try {
                // A null message is stored as the text null.
                if (str == null) {
                    str = "null";
                }
                int length = str.length();
                // Length is counted in chars, and longer messages keep only their tail: with the
                // 65536 limit, a 20000-char message becomes "..." followed by its last 16384
                // chars.
                int i3 = i2 / 4;
                if (length > i3) {
                    str = "..." + str.substring(str.length() - i3);
                }
                // Carriage returns and newlines become spaces, so each entry takes exactly one
                // line ending in the platform line separator.
                String replaceAll = str.replaceAll("\r", " ");
                Object[] objArr = new Object[2];
                objArr[0] = Long.valueOf(j);
                objArr[1] = replaceAll.replaceAll("\n", " ");
                // Each entry is the timestamp, a space and the message, for example 42 hello.
                byte[] bytes = String.format(Locale.US, "%d %s%n", objArr).getBytes(UTF8);
                queueFile3.add(bytes);
                // Drop the oldest entries until the file fits the size limit
                while (true) {
                    queueFile2 = this.queueFile;
                    synchronized (queueFile2) {
                        i = queueFile2.elementCount;
                    }
                    // The zero-count check ends the loop on an empty queue even if its size is
                    // still over the limit, so remove is never called with no entries.
                    if (i == 0 || queueFile2.size() <= i2) {
                        return;
                    }
                    queueFile2.remove();
                }
            } catch (IOException unused2) {
            }
        }
    }

    @Override
    public final void closeFile() {
        CommonUtils.closeQuietly(this.queueFile);
        // Clearing the field makes the next write or readLogs open the file again.
        this.queueFile = null;
    }

    @Override
    public final String readLogs() {
        LoadedBytes loadedBytes;
        LoadedBytes loadedBytes2;
        File file2 = this.file;
        String str = null;
        // A missing file gives null without opening a queue file.
        if (file2.exists()) {
            if (this.queueFile == null) {
                try {
                    this.queueFile = new QueueFile(file2);
                } catch (IOException unused) {
                    Objects.toString(file2);
                }
            }
            if (this.queueFile != null) {
                int[] iArr = {0};
                // The buffer holds queueFile.size() bytes; the reader updates the counter in iArr,
                // and only that many bytes are copied out below.
                byte[] bArr2 = new byte[this.queueFile.size()];
                try {
                    // A read error is ignored, keeping whatever the reader had already copied and
                    // counted.
                    this.queueFile.readElements(new ElementBytesReader(bArr2, iArr));
                } catch (IOException unused2) {
                }
                loadedBytes2 = new LoadedBytes(bArr2, iArr[0]);
            } else {
                loadedBytes2 = null;
            }
            loadedBytes = loadedBytes2;
        } else {
            loadedBytes = null;
        }
        if (loadedBytes == null) {
            return null;
        }
        int i = loadedBytes.length;
        byte[] bArr3 = new byte[i];
        System.arraycopy(loadedBytes.bytes, 0, bArr3, 0, i);
        if (bArr3 != null) {
            str = new String(bArr3, UTF8);
        }
        return str;
    }
}
