package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * A document to load from a file on disk.
 */
public final class FileSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    /** Opened read-write, since edits are saved back into the same file. */
    public ParcelFileDescriptor open() throws IOException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
