package unnamed;

public final class HistoryItem2 extends ListItem<ExportResult> {
    @Override
    public final String toString() {
        return "HistoryItem(safeType=null)";
    }

    /**
     * View type and value go unchanged to ListItem; no state is added.
     */
    public HistoryItem2(int viewType, Object value) {
        super(viewType, (ExportResult) value);
    }
}
