/*
 * Builds a prefixed log tag at class load, checks it is non-null, and keeps no reference to it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryNotLowTracker {
    public static final int DEFAULT_VALUE = 0;

    static {
        Intrinsics.checkNotNullExpressionValue(TagFactory.tagWithPrefix("BatteryNotLowTracker"), "tagWithPrefix(\"BatteryNotLowTracker\")");
    }
}
