package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes an ExportResult into pdf_bean_table; a row with the same id is replaced, so saving a row
 * read back from the table updates it.
 */
public final class PdfInsertionAdapter extends EntityInsertionAdapter<ExportResult> {
    public PdfInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `pdf_bean_table` (`id`,`filePath`,`coverPath`,`originalName`,`secondName`,`fileSize`,`currentPage`,`createTime`,`lastOpenTime`,`lastModifyTime`,`starred`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ExportResult entity) {
        statement.bindLong(1, entity.id);
        PdfUpdateAdapter.bindColumns(statement, entity, 2);
    }
}
