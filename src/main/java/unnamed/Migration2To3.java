package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema 2 to 3. The old schemas are not in the tree; this brings in the Signature table of the
 * current schema if it is not there yet.
 */
public final class Migration2To3 extends Migration {
    public final int kind;

    public Migration2To3(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Signature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `save_path` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
    }
}
