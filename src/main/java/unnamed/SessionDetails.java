/*
 * Immutable record of a session: its id, the first session's id, an index and a start timestamp.
 * Both ids must be non-null. Equality compares all four fields and the hash combines all four, so
 * equal records hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {
    public final String firstSessionId;
    public final int sessionIndex;
    public final String sessionId;
    public final long sessionStartTimestampUs;

    public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        super();
        // Only the two strings are checked here, because the int and long fields cannot be null.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(firstSessionId, "firstSessionId");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionDetails)) {
            return false;
        } else {
            SessionDetails details = (SessionDetails) other;
            if (!Intrinsics.areEqual(this.sessionId, details.sessionId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstSessionId, details.firstSessionId)) {
                return false;
            } else if (this.sessionIndex != details.sessionIndex) {
                return false;
            } else {
                return this.sessionStartTimestampUs == details.sessionStartTimestampUs;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The session id hash times 31 is combined with the first session id through
        // ToastUtils.hashCombine; the index hash is then added and the sum multiplied by 31.
        int idsHash = ToastUtils.hashCombine(this.sessionId.hashCode() * 31, 31, this.firstSessionId);
        int indexHash = (Integer.hashCode(this.sessionIndex) + idsHash) * 31;
        // Long.hashCode xors the high and low 32 bits, so a timestamp of 5 contributes 5, added
        // after the multiply by 31.
        return Long.hashCode(this.sessionStartTimestampUs) + indexHash;
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ')';
    }
}
