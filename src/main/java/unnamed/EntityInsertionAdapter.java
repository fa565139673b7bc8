/*
 * Base class for insert helpers. Subclasses bind one entity's fields into a shared prepared
 * statement, while insert and insertAll acquire that statement, bind, execute and then release it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
        Intrinsics.checkNotNullParameter(database, "database");
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        SupportSQLiteStatement stmt = this.acquire();
        try {
            this.bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            // Release runs in finally, so the shared statement is returned even when bind or
            // executeInsert throws.
            this.release(stmt);
        }
    }

    public final void insertAll(T[] entities) {
        SupportSQLiteStatement stmt = this.acquire();
        try {
            T[] entity = entities;
            // One statement is rebound and executed per element; an empty array executes nothing,
            // and a failure partway through leaves earlier rows inserted.
            for (T value : entity) {
                this.bind(stmt, value);
                stmt.executeInsert();
            }
        } finally {
            this.release(stmt);
        }
    }
}
