/*
 * Maps a query cursor to one result that pairs the first column of the next row with the row id
 * given at construction.
 */
package unnamed;

import android.database.Cursor;

public final class CursorRowMapper implements CursorQuery.Mapper {
    public final long rowId;

    public CursorRowMapper(long j) {
        this.rowId = j;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        return new RowResult(cursor.getLong(0), this.rowId);
    }
}
