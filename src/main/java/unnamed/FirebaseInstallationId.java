/*
 * Holds an fid and an authToken in final fields with value equality: two instances are equal when
 * both fields match, and either field may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseInstallationId {
    public final String fid;
    public final String authToken;

    public FirebaseInstallationId(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FirebaseInstallationId)) {
            return false;
        } else {
            FirebaseInstallationId that = (FirebaseInstallationId) other;
            if (!Intrinsics.areEqual(this.fid, that.fid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authToken, that.authToken)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int fidHash = this.fid == null ? 0 : this.fid.hashCode();
        int tokenHash = this.authToken == null ? 0 : this.authToken.hashCode();
        // Null fields hash as 0, so fid=null and authToken=null gives 0*31+0 = 0; the multiply by
        // 31 makes swapped field values usually hash differently.
        return fidHash * 31 + tokenHash;
    }

    @Override
    public final String toString() {
        return "FirebaseInstallationId(fid=" + this.fid + ", authToken=" + this.authToken + ")";
    }
}
