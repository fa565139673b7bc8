/*
 * Immutable pair of a target id and a prerequisite id. Only prerequisiteId is checked for null, so
 * targetId may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PrerequisiteLink {
    public final String prerequisiteId;
    public final String targetId;

    public PrerequisiteLink(String targetId, String prerequisiteId) {
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.targetId = targetId;
        this.prerequisiteId = prerequisiteId;
    }
}
