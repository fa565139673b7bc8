package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * An implementation of {@link PageLoader.Migration} used to add a nullable {@code product_id} column to the
 * {@code events} table.
 */
public final class AddProductIdMigration implements PageLoader.Migration {
    /**
     * Existing rows get null for the new column; running this twice fails because the column
     * already exists.
     */
    @Override
    public final void migrate(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE events ADD COLUMN product_id INTEGER");
    }
}
