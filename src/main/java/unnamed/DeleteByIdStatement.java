/*
 * Reusable statement that deletes the pdfEntity row whose id equals its one parameter, which
 * callers bind at index 1 before executing.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
    public DeleteByIdStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM pdfEntity WHERE id = (?)";
        return _query;
    }
}
