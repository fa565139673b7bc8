package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Clears the FileSys table.
 */
public final class FileSysDeleteAllStatement extends SharedSQLiteStatement {
    public FileSysDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM FileSys";
    }
}
