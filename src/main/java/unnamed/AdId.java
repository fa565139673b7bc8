/*
 * Immutable pair of an advertising id string and its limit-ad-tracking flag, with value equality
 * over both fields and a matching hash code.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AdId {
    public final String adId;

    public final boolean limitAdTracking;

    public AdId(String adId, boolean limitAdTracking) {
        this.adId = adId;
        this.limitAdTracking = limitAdTracking;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdId)) {
            return false;
        }
        AdId adId = (AdId) obj;
        // areEqual compares the ids with equals and treats two nulls as equal.
        return Intrinsics.areEqual(this.adId, adId.adId) && this.limitAdTracking == adId.limitAdTracking;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier hash: for adId "a" (hashCode 97) and true (Boolean.hashCode
        // 1231), the result is 97*31 + 1231 = 4238.
        return Boolean.hashCode(this.limitAdTracking) + (this.adId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AdId: adId=" + this.adId + ", isLimitAdTrackingEnabled=" + this.limitAdTracking;
    }
}
