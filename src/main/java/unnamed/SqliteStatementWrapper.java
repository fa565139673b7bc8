/*
 * Thin adapter that exposes an Android SQLiteStatement through the SqliteStatement interface; the
 * statement is also handed to the AbstractStatement superclass, and each query or update method
 * forwards to it unchanged.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends AbstractStatement implements SqliteStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    @Override
    public final String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }

    @Override
    public final int executeUpdateDelete() {
        // Returns the number of rows changed.
        return this.statement.executeUpdateDelete();
    }

    @Override
    public final void execute() {
        this.statement.execute();
    }

    @Override
    public final long simpleQueryForLong() {
        // SQLiteStatement throws SQLiteDoneException when the query yields no rows.
        return this.statement.simpleQueryForLong();
    }

    @Override
    public final long executeInsert() {
        // Returns the new row id, or -1 on failure.
        return this.statement.executeInsert();
    }
}
