/*
 * Immutable record of one file-system entry: its last-modified time, path and type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.obmeren.pdf.function.pdf.converter.FileSysType;

public final class FileSysNode {
    public final long lastModified;

    public final String path;

    public final FileSysType type;

    /**
     * The no-argument form describes the root directory: path "/", type DIR and time 0.
     */
    public FileSysNode() {
        this(0, "/", FileSysType.DIR);
    }

    public FileSysNode(long lastModified, String name, FileSysType type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.lastModified = lastModified;
        this.path = name;
        this.type = type;
    }
}
