/*
 * Room adapter that deletes the row of pdf_bean_table whose id equals the entity's id.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PdfBeanDeleteAdapter extends EntityDeletionOrUpdateAdapter<ExportResult> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `pdf_bean_table` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ExportResult entity) {
        // Index 1 binds the query's single placeholder, since SQLite parameter indexes count from
        // 1.
        statement.bindLong(1, entity.id);
    }

    public PdfBeanDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
