/*
 * Inserts entities through one shared prepared statement. Subclasses bind an entity's values, and
 * the adapter acquires the statement, runs the insert and releases it in a finally block.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

public abstract class InsertionAdapter<T> extends SharedSQLiteStatement {
    public InsertionAdapter(RoomDatabase database) {
        super(database);
        Intrinsics.checkNotNullParameter(database, "database");
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insertAll(T[] entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            // One statement serves every entity, with bind setting its parameters anew each time.
            // An exception ends the loop with the earlier rows already inserted, and an empty
            // array inserts nothing.
            for (T entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }

    public final void insert(T t) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, t);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public InsertionAdapter(RoomDatabase database, int i) {
        super(database);
    }
}
