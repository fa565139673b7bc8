package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmeren.pdf.function.pdf.filesys.FileSysDaoImpl;

/**
 * Rewrites every column of the FileSys row whose id is the entry's id (size).
 */
public final class FileSysUpdateAdapter extends EntityDeletionOrUpdateAdapter<FileSysEntry> {
    public final FileSysDaoImpl dao;

    public FileSysUpdateAdapter(FileSysDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `FileSys` SET `parent` = ?,`parent_path` = ?,`name` = ?,`type` = ?,`id` = ?,`doc_id` = ?,`status` = ?,`create_time` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, FileSysEntry entity) {
        statement.bindString(1, entity.parent);
        statement.bindString(2, entity.parentPath);
        statement.bindString(3, entity.name);
        statement.bindLong(4, entity.type.ordinal());
        statement.bindLong(5, entity.size);
        statement.bindLong(6, entity.length);
        statement.bindLong(7, entity.status.ordinal());
        statement.bindLong(8, entity.timestamp);
        statement.bindLong(9, entity.size);
    }
}
