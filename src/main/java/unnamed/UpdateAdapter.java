/*
 * Binds a FileSysConfigEntity into an update of its PdfEntity row, rewriting id, configPath and
 * file_type; OR ABORT makes a conflict fail the statement.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateAdapter extends InsertionAdapter {
    public UpdateAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public String createQuery() {
        final String _query = "UPDATE OR ABORT `PdfEntity` SET `id` = ?,`configPath` = ?,`file_type` = ? WHERE `id` = ?";
        return _query;
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object entity) {
        final FileSysConfigEntity value = (FileSysConfigEntity) entity;
        final Long id = value.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
        statement.bindString(2, value.configPath);
        statement.bindLong(3, value.type);
        // The same id fills both SET `id` and WHERE `id`, so the row keeps its id; e.g. id 5 runs
        // SET `id` = 5 ... WHERE `id` = 5.
        final Long whereId = value.id;
        if (whereId == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, whereId);
        }
    }
}
