/*
 * Reusable statement with no parameters that empties the pdfEntity table; each execution removes
 * every row.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM pdfEntity";
        return _query;
    }
}
