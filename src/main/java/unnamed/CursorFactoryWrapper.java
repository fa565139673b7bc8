/*
 * Adapts a DrawCallback to SQLiteDatabase.CursorFactory, so a function object can build the
 * cursors for a database.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class CursorFactoryWrapper implements SQLiteDatabase.CursorFactory {
    public final DrawCallback function;

    public CursorFactoryWrapper(DrawCallback dispatcher) {
        this.function = dispatcher;
    }

    /**
     * Forwards all four arguments to the callback and casts its result to Cursor, throwing if the
     * callback is null or returns something else.
     */
    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver,
                                 String editTable, SQLiteQuery query) {
        DrawCallback callback = this.function;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        return (Cursor) callback.invoke(db, driver, editTable, query);
    }
}
