/*
 * Value object that pairs a library name with a version string, with equality, hashing and a text
 * form built over both fields.
 */
package unnamed;

public final class LibraryVersionImpl extends ComponentMarker {
    public final String libraryName;
    public final String version;

    public LibraryVersionImpl(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only the version is null-checked. A null libraryName is stored as given, and equals and
        // hashCode then throw a NullPointerException.
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ComponentMarker can be equal to this one, not only this class, if its name and
        // version accessors match.
        if (obj instanceof ComponentMarker) {
            ComponentMarker component = (ComponentMarker) obj;
            if (this.libraryName.equals(component.getLibraryName()) && this.version.equals(component.getVersion())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is mixed with 1000003 before the version hash is XORed in, so swapping
        // name and version changes the result. Equal fields always give equal hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=").append(this.version).append("}").toString();
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }
}
