package unnamed;

import androidx.room.RoomDatabase;

public final class PdfBeanDeleteAdapter extends InsertionAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `pdf_bean_table` WHERE `id` = ?";
    }

    @Override
    public final void bind(SqliteStatement statement, Object entity) {
        // Binds the entity id to the single placeholder. The index is 1 because SQLite parameters
        // start at 1.
        statement.bindValue(1, ((ExportResult) entity).id);
    }

    public PdfBeanDeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }
}
