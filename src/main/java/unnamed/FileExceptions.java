/*
 * Factory that wraps a message in a FileSystemException without throwing it.
 */
package unnamed;

import java.nio.file.FileSystemException;

public final class FileExceptions {
    public static FileSystemException create(String message) {
        return new FileSystemException(message);
    }
}
