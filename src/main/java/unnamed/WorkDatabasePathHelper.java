/*
 * Lists the SQLite companion file suffixes and builds a prefixed tag while the class loads.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WorkDatabasePathHelper {
    public static final String[] SUFFIXES;

    static {
        String tagWithPrefix = TagFactory.tagWithPrefix("WrkDbPathHelper");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WrkDbPathHelper\")");
        // SQLite creates these files beside the main database file.
        SUFFIXES = new String[]{"-journal", "-shm", "-wal"};
    }
}
