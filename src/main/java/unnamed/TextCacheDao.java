package unnamed;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class TextCacheDao {
    /**
     * Column order of the "text" table, starting with the row id.
     */
    public static final String[] columns = {"id", "fmid", "json", "trpasdq", "trurawid", "tsrl", "tsrt", "tsrr", "tsrb"};

    /**
     * Returns the new row id cast to int, or -1 if opening or writing the database throws. A
     * missing searchBox throws out of this method before the database is opened.
     */
    public static final int insert(Context context, OcrResultEvent ocrResultEvent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ocrResultEvent, "baseBean");
        ContentValues contentValues = new ContentValues();
        String json = ocrResultEvent.toJson().toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        contentValues.put("fmid", ocrResultEvent.mid);
        contentValues.put("json", json);
        contentValues.put("trpasdq", ocrResultEvent.imagePath);
        contentValues.put("trurawid", ocrResultEvent.imageUri);
        contentValues.put("tsrl", ocrResultEvent.searchBox.left);
        contentValues.put("tsrt", ocrResultEvent.searchBox.top);
        contentValues.put("tsrr", ocrResultEvent.searchBox.right);
        contentValues.put("tsrb", ocrResultEvent.searchBox.bottom);
        CacheDbHelper cacheDbHelper = new CacheDbHelper(context);
        try {
            SQLiteDatabase writableDatabase = cacheDbHelper.getWritableDatabase();
            long insert;
            try {
                // SQLiteDatabase.insert also returns -1 when the insert fails without an
                // exception. "json" is only used if the values are empty.
                insert = writableDatabase.insert("text", "json", contentValues);
            } catch (Throwable th) {
                // close the database with the failure attached, then rethrow it
                CloseableKt.closeFinally(writableDatabase, th);
                throw th;
            }
            CloseableKt.closeFinally(writableDatabase, null);
            return (int) insert;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Rewrites every column of the row whose id matches. If no row matches, nothing changes and
     * nothing reports it. Database errors are swallowed, but a null searchBox still throws.
     */
    public static final void update(Context context, OcrResultEvent ocrResultEvent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ocrResultEvent, "baseBean");
        CacheDbHelper cacheDbHelper = new CacheDbHelper(context);
        ContentValues contentValues = new ContentValues();
        String json = ocrResultEvent.toJson().toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        contentValues.put("fmid", ocrResultEvent.mid);
        contentValues.put("json", json);
        contentValues.put("trpasdq", ocrResultEvent.imagePath);
        contentValues.put("trurawid", ocrResultEvent.imageUri);
        contentValues.put("tsrl", ocrResultEvent.searchBox.left);
        contentValues.put("tsrt", ocrResultEvent.searchBox.top);
        contentValues.put("tsrr", ocrResultEvent.searchBox.right);
        contentValues.put("tsrb", ocrResultEvent.searchBox.bottom);
        try {
            SQLiteDatabase writableDatabase = cacheDbHelper.getWritableDatabase();
            try {
                writableDatabase.update("text", contentValues, "id=" + ocrResultEvent.id, null);
            } catch (Throwable th) {
                // close the database with the failure attached, then rethrow it
                CloseableKt.closeFinally(writableDatabase, th);
                throw th;
            }
            CloseableKt.closeFinally(writableDatabase, null);
        } catch (Exception e) {
            // failures are ignored
        }
    }
}
