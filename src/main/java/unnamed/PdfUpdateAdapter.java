package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Rewrites the columns of the pdf_bean_table row with the entity's id.
 */
public final class PdfUpdateAdapter extends EntityDeletionOrUpdateAdapter<ExportResult> {
    public PdfUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `pdf_bean_table` SET `filePath` = ?,`coverPath` = ?,`originalName` = ?,`secondName` = ?,`fileSize` = ?,`currentPage` = ?,`createTime` = ?,`lastOpenTime` = ?,`lastModifyTime` = ?,`starred` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ExportResult entity) {
        bindColumns(statement, entity, 1);
        statement.bindLong(11, entity.id);
    }

    /** Binds the ten columns after id, in table order, from index first on. */
    static void bindColumns(SupportSQLiteStatement statement, ExportResult entity, int first) {
        bindText(statement, first, entity.filePath);
        bindText(statement, first + 1, entity.coverPath);
        bindText(statement, first + 2, entity.originalName);
        bindText(statement, first + 3, entity.secondName);
        statement.bindLong(first + 4, entity.fileSize);
        statement.bindLong(first + 5, entity.currentPage);
        statement.bindLong(first + 6, entity.createTime);
        statement.bindLong(first + 7, entity.lastOpenTime);
        statement.bindLong(first + 8, entity.lastModifyTime);
        statement.bindLong(first + 9, entity.starred ? 1 : 0);
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
