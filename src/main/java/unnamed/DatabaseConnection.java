/*
 * Declares the operations a caller needs on an open SQLite database. These cover reading settings
 * such as path, page size, size limit, version and write-ahead logging, and running queries, raw
 * SQL and compiled statements. They also cover transaction control and lock checks. Because it
 * extends Closeable, a connection can be released with close or try-with-resources.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface DatabaseConnection extends Closeable {
    String getPath();

    long getPageSize();

    boolean isReadOnly();

    boolean isOpen();

    long getMaximumSize();

    int getVersion();

    boolean inTransaction();

    boolean isWriteAheadLoggingEnabled();

    boolean isExclusiveLocked();

    boolean isDbLockedByCurrentThread();

    List<Pair<String, String>> getAttachedDbs();

    boolean yieldIfContended();

    void setMaximumSize(long numBytes);

    void setVersion(int version);

    /**
     * Marks the current transaction to be committed when endTransaction runs; under the platform
     * SQLite convention, ending without this rolls back.
     */
    void setTransactionSuccessful();

    Cursor query(Identifiable query);

    Cursor query(Identifiable query, CancellationSignal cancellationSignal);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void endTransaction();

    void execSQL(String sql) throws SQLException;

    void execSQLWithArgs(Object[] bindArgs) throws SQLException;

    int update(ContentValues values, Object[] whereArgs);

    SupportSQLiteStatement compileStatement(String sql);
}
