/*
 * Abstract base that fixes a start and end version at construction; subclasses implement migrate
 * to act on a FrameworkSQLiteDatabase between those two versions.
 */
package unnamed;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public abstract class DatabaseMigration {
    public final int endVersion;
    public final int startVersion;

    public DatabaseMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(FrameworkSQLiteDatabase frameworkSQLiteDatabase);
}
