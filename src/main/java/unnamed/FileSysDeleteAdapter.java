package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes the FileSys row whose id is the entry's id (size).
 */
public final class FileSysDeleteAdapter extends EntityDeletionOrUpdateAdapter<FileSysEntry> {
    public final int kind;

    public FileSysDeleteAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `FileSys` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, FileSysEntry entity) {
        statement.bindLong(1, entity.size);
    }
}
