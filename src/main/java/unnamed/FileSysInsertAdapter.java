package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmeren.pdf.function.pdf.filesys.FileSysDaoImpl;

/**
 * Inserts one FileSys row. An id (size) of 0 lets SQLite assign the row id; type and status are
 * stored as ordinals, as FileSysDaoImpl reads them back.
 */
public final class FileSysInsertAdapter extends EntityInsertionAdapter<FileSysEntry> {
    public final FileSysDaoImpl dao;

    public FileSysInsertAdapter(FileSysDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `FileSys` (`parent`,`parent_path`,`name`,`type`,`id`,`doc_id`,`status`,`create_time`) VALUES (?,?,?,?,nullif(?, 0),?,?,?)";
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
    }
}
