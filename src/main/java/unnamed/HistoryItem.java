/*
 * Wraps a FileSysEntry with an id, a timestamp and a safe flag.
 */
package unnamed;

public final class HistoryItem extends ValueWrapper<FileSysEntry> {
    public final boolean safe;

    public HistoryItem(int id, FileSysEntry data, long timestamp, boolean safe, int n) {
        super(id, data, timestamp, false);
        // Bit 0x10 of n forces safe to true; otherwise the argument is kept.
        if ((n & 0x10) != 0) {
            safe = true;
        }
        this.safe = safe;
    }

    @Override
    public final String toString() {
        return "HistoryItem(safeType=null)";
    }
}
