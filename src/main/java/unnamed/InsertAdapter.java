/*
 * Binds a FileSysConfigEntity's id, configPath and type into an insert on the PdfEntity table; OR
 * ABORT makes a constraint conflict fail the statement and undo its changes.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertAdapter extends EntityInsertionAdapter {
    public InsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "INSERT OR ABORT INTO `PdfEntity` (`id`,`configPath`,`file_type`) VALUES (?,?,?)";
        return _query;
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object entity) {
        final FileSysConfigEntity value = (FileSysConfigEntity) entity;
        final Long id = value.id;
        // Bind indexes must match the (?,?,?) placeholders: 1 is id, 2 is configPath, 3 is
        // file_type.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
        statement.bindString(2, value.configPath);
        statement.bindLong(3, value.type);
    }
}
