package unnamed;

import java.util.Iterator;

/**
 * Provides lookup of entries.
 */
public interface EntryReader {
    /**
     * Returns the entries found for the pattern.
     */
    Iterator<PriorityItem> findEntries(String pattern);

    /**
     * Tells whether the type and name match.
     */
    boolean isMatch(int type, String name);
}
