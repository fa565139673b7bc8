/*
 * Holds a zero default state and builds a prefixed log tag during class loading.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastReceiverTrackerConstants {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        String tagWithPrefix = TagFactory.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
        // The tag is only checked for null and is not kept.
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")");
    }
}
