/*
 * Immutable holder that pairs one ConfigData with four timestamps, all set once by the
 * constructor.
 */
package unnamed;

public final class ConfigBundle {
    public final ConfigData config;
    public final Timestamp lastSync;
    public final Timestamp lastUsed;
    public final Timestamp sessionEnd;
    public final Timestamp sessionStart;

    /**
     * The arguments map in order to sessionStart, sessionEnd, lastUsed and lastSync, which is not
     * the order the fields are declared in.
     */
    public ConfigBundle(final ConfigData configData, final Timestamp timestamp, final Timestamp timestamp2, final Timestamp timestamp3, final Timestamp timestamp4) {
        this.config = configData;
        this.sessionStart = timestamp;
        this.sessionEnd = timestamp2;
        this.lastUsed = timestamp3;
        this.lastSync = timestamp4;
    }
}
