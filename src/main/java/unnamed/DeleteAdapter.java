/*
 * Binds an entity's id into a delete-by-id statement on the PdfEntity table.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAdapter extends InsertionAdapter {
    public DeleteAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM `PdfEntity` WHERE `id` = ?";
        return _query;
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object entity) {
        // A null id binds SQL NULL, and `id` = NULL matches no row, so nothing is deleted.
        final Long id = ((FileSysConfigEntity) entity).id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
    }
}
