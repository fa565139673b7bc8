package unnamed;

/**
 * Marks the document-list screen (HistoryFragment2) to the main screen, which looks for it in its
 * fragment container.
 */
public interface HistoryActionListener {
}
