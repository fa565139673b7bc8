/*
 * Immutable value of four connectivity flags. Equality compares all four flags, and the hash packs
 * them as base-31 digits, so equal states hash alike.
 */
package unnamed;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * The argument order is connected, validated, metered, not-roaming, which differs from the
     * field declaration order, so callers must follow the constructor's order.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NetworkState)) {
            return false;
        } else {
            NetworkState state = (NetworkState) other;
            if (this.isConnected != state.isConnected) {
                return false;
            } else if (this.isValidated != state.isValidated) {
                return false;
            } else if (this.isMetered != state.isMetered) {
                return false;
            } else {
                return this.isNotRoaming == state.isNotRoaming;
            }
        }
    }

    public final int hashCode() {
        int connected = this.isConnected ? 1 : 0;
        int validated = this.isValidated ? 1 : 0;
        int metered = this.isMetered ? 1 : 0;
        int notRoaming = this.isNotRoaming ? 1 : 0;
        // Example: connected and validated true, metered false, not roaming true gives
        // ((1*31+1)*31+0)*31+1 = 30753. Since each flag is 0 or 1, the result stays at or below
        // 30784 and never overflows.
        return ((connected * 31 + validated) * 31 + metered) * 31 + notRoaming;
    }

    public final String toString() {
        return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ')';
    }
}
