package unnamed;

public final class HistoryItem2 extends ListItem<ExportResult> {
    @Override
    public final String toString() {
        return "HistoryItem(safeType=null)";
    }

    /**
     * Index and payload go unchanged to IndexedItem; no state is added.
     */
    public HistoryItem2(int i, Object obj) {
        super(i, (ExportResult) obj);
    }
}
