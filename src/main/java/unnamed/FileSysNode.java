package unnamed;

import com.obmeren.pdf.function.pdf.converter.FileSysType;

public final class FileSysNode {
    public final long lastModified;

    public final String path;

    public final FileSysType type;

    public FileSysNode() {
        this(0, "/", FileSysType.DIR);
    }

    public FileSysNode(long lastModified, String name, FileSysType type) {
        NullChecks.requireParameter(name, "name");
        NullChecks.requireParameter(type, "type");
        this.lastModified = lastModified;
        this.path = name;
        this.type = type;
    }
}
