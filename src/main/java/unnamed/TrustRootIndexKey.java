/*
 * Value key wrapping a non-null trustRootIndex. Two keys are equal when their wrapped indexes are
 * equal, and the hash is the index's hash, so they work as map keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TrustRootIndexKey extends ReferrerClient {

    public final LegacyMarker trustRootIndex;

    public TrustRootIndexKey(LegacyMarker trustRootIndex) {
        super();
        Intrinsics.checkNotNullParameter(trustRootIndex, "trustRootIndex");
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof TrustRootIndexKey) && Intrinsics.areEqual(((TrustRootIndexKey) obj).trustRootIndex, this.trustRootIndex));
    }

    @Override
    public final int hashCode() {
        return this.trustRootIndex.hashCode();
    }
}
