package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema 3 to 4. The old schemas are not in the tree; this makes sure every table of the current
 * schema exists.
 */
public final class Migration3To4 extends Migration {
    public final int kind;

    public Migration3To4(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `PdfEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `configPath` TEXT NOT NULL, `file_type` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileSys` (`parent` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doc_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Signature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `save_path` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
    }
}
