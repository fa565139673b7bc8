package unnamed;

import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.function.pdf.converter.FileSysStatus;
import com.obmeren.pdf.function.pdf.converter.FileSysType;
import com.obmeren.pdf.function.pdf.filesys.FileSysKtxKt;

public final class FileSysEntry {
    /**
     * Shared root entry: empty parent and parentPath, name "/", type DIR.
     */
    public static final FileSysEntry ROOT = new FileSysEntry("", "", "/", FileSysType.DIR);

    public String name;

    public PdfDocument owner;

    public String parent;

    public String parentPath;
    public int state;

    public final FileSysType type;
    public long size;
    /**
     * -1 marks a length that has not been set.
     */
    public long length = -1;

    public FileSysStatus status = FileSysStatus.NORMAL;
    public long timestamp = System.currentTimeMillis();

    public static final class Companion {
        /**
         * Builds a child whose parent is the parent's name and whose parentPath is the parent's
         * full path, so equality later matches on both.
         */
        public static FileSysEntry createChild(FileSysEntry parent, String childName, FileSysType type) {
            ue1eue18ue2due11.ฬ(parent, "parent");
            ue1eue18ue2due11.ฬ(childName, "childName");
            ue1eue18ue2due11.ฬ(type, "type");
            String parentPath = FileSysKtxKt.getFullPath(parent);
            FileSysEntry entry = new FileSysEntry(parent.name, parentPath, childName, type);
            entry.length = -1L;
            return entry;
        }
    }

    public FileSysEntry() {
        // 15 sets all three default bits, giving the same field values as ROOT (a separate
        // instance).
        this(null, null, null, 15);
    }

    public FileSysEntry(String parent, String parentPath, String name, FileSysType type) {
        ue1eue18ue2due11.ฬ(parent, "parent");
        ue1eue18ue2due11.ฬ(parentPath, "parentPath");
        ue1eue18ue2due11.ฬ(name, "name");
        ue1eue18ue2due11.ฬ(type, "type");
        this.parent = parent;
        this.parentPath = parentPath;
        this.name = name;
        this.type = type;
    }

    // bits of mask select the default for parent, parentPath and name
    public FileSysEntry(String parent, String parentPath, String name, int mask) {
        // Bit 1 gives parent "", bit 2 gives parentPath "", bit 4 gives name "/"; type is always
        // DIR here. Example: mask 5 keeps only the given parentPath.
        this((mask & 1) != 0 ? "" : parent, (mask & 2) != 0 ? "" : parentPath, (mask & 4) != 0 ? "/" : name, FileSysType.DIR);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FileSysEntry)) {
            return false;
        }
        FileSysEntry fileSysEntry = (FileSysEntry) other;
        // Identity covers parentPath, parent, name and type only; size, length, status, state,
        // owner and timestamp are ignored, matching hashCode.
        return ue1eue18ue2due11.ต(fileSysEntry.parentPath, this.parentPath) && ue1eue18ue2due11.ต(fileSysEntry.parent, this.parent) && ue1eue18ue2due11.ต(fileSysEntry.name, this.name) && fileSysEntry.type == this.type;
    }

    @Override
    public int hashCode() {
        return this.type.hashCode() + HashUtil.accumulate(HashUtil.accumulate(this.parent.hashCode() * 31, 31, this.parentPath), 31, this.name);
    }

    @Override
    public String toString() {
        String str = this.parent;
        String str2 = this.parentPath;
        String str3 = this.name;
        FileSysType fileSysType = this.type;
        StringBuilder sb = new StringBuilder("FileSys(parent=").append(str).append(", parentPath=").append(str2).append(", name=");
        sb.append(str3);
        sb.append(", type=");
        sb.append(fileSysType);
        sb.append(")");
        return sb.toString();
    }

    public final void setStatus(FileSysStatus status) {
        ue1eue18ue2due11.ฬ(status, "<set-?>");
        this.status = status;
    }
}
