/*
 * Holds initial state 0; loading the class builds a prefixed tag and null-checks it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StorageNotLowConstants {
    public static final int INITIAL_STATE = 0;

    static {
        Intrinsics.checkNotNullExpressionValue(TagFactory.tagWithPrefix("StorageNotLowTracker"), "tagWithPrefix(\"StorageNotLowTracker\")");
    }

}
