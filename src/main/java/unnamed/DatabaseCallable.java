/*
 * A Callable whose work depends on kind. Kind 0 passes the stored ue2c object, the stored String
 * and Boolean.FALSE to the static method ต and returns null. Any other kind runs a Room query
 * against the holder's database and maps the first row into an ExportResult. If there is no row,
 * it returns null. finalize releases the query only for kind 1.
 */
package unnamed;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.concurrent.Callable;

public final class DatabaseCallable implements Callable {
    public final int kind;

    public final Object source;
    public final Object statement;

    /**
     * kind must match the stored types: 0 expects a ue2c and a String, others a DatabaseHolder and
     * a RoomSqlQuery; a mismatch throws ClassCastException in call.
     */
    public DatabaseCallable(Object source, Object statement, int kind) {
        this.kind = kind;

        this.source = source;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0 -> {
                com.google.firebase.crashlytics.internal.common.ue2c controller = (com.google.firebase.crashlytics.internal.common.ue2c) this.source;
                String str = (String) this.statement;
                com.google.firebase.crashlytics.internal.common.ue2c.ต(controller, str, Boolean.FALSE);
                return null;
            }

            default -> {
                DatabaseHolder holder = (DatabaseHolder) this.source;
                RoomSqlQuery query = (RoomSqlQuery) this.statement;
                // false and null ask Room not to copy the cursor and give no cancellation signal.
                Cursor cursor = DBUtil.query(holder.database, query, false, null);
                try {
                    // Every column is looked up before reading, so a result missing any of these
                    // eleven columns throws IllegalArgumentException even when it has no rows.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "originalName");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "secondName");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "currentPage");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenTime");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifyTime");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
                    ExportResult result = null;
                    // Only the first row is read; further rows are ignored.
                    if (cursor.moveToFirst()) {
                        result = new ExportResult();
                        result.id = cursor.getLong(columnIndex);
                        // Only the four text columns check for SQL NULL and keep it as null.
                        result.filePath = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                        result.coverPath = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                        result.originalName = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                        result.secondName = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                        result.fileSize = cursor.getLong(columnIndex6);
                        result.currentPage = cursor.getInt(columnIndex7);
                        result.createTime = cursor.getLong(columnIndex8);
                        result.lastOpenTime = cursor.getLong(columnIndex9);
                        result.lastModifyTime = cursor.getLong(columnIndex10);
                        // Any nonzero stored value, such as 1 or -1, reads as true.
                        result.starred = cursor.getInt(columnIndex11) != 0;
                    }
                    return result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            // Kind 1 releases the stored query instead of calling super.finalize; every other kind
            // only calls super.finalize.
            case 1 -> {
                ((RoomSqlQuery) this.statement).release();
            }
            default -> {
                super.finalize();
            }
        }
    }
}
