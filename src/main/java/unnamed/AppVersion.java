/*
 * Holds one fixed version, 2.0.0, and orders, compares and hashes versions only by the packed
 * value field.
 */
package unnamed;

public final class AppVersion implements Comparable {


    /**
     * Shared instance; every AppVersion built by the no-argument constructor holds the same
     * numbers.
     */
    public static final AppVersion CURRENT = new AppVersion();
    public final int major;
    public final int minor;
    public final int patch;
    /**
     * Packed form: 131072 equals 2 shifted left 16 bits, matching major 2 with minor and patch 0.
     */
    public final int value;

    public AppVersion() {
        this.major = 2;
        this.minor = 0;
        this.patch = 0;
        this.value = 131072;
    }

    @Override
    public int compareTo(Object o) {
        // Ordering uses the packed value alone, so the separate fields are never consulted.
        return value - ((AppVersion) o).value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return !(!(o instanceof AppVersion)) && value == ((AppVersion) o).value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // Formats the parts as dotted text, giving "2.0.0" here.
        return major + "." + minor + "." + patch;
    }
}
