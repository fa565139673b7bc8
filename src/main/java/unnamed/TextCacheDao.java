package unnamed;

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
     * missing tsr throws out of this method before the database is opened.
     */
    public static final int insert(Context context, OcrResultEvent ocrResultEvent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ocrResultEvent, "baseBean");
        ContentValues contentValues = new ContentValues();
        String json = ocrResultEvent.getJsonBean().toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        contentValues.put("fmid", ocrResultEvent.fmid);
        contentValues.put("json", json);
        contentValues.put("trpasdq", ocrResultEvent.trpasdq);
        contentValues.put("trurawid", ocrResultEvent.trurawid);
        contentValues.put("tsrl", ocrResultEvent.tsr.getTsrl());
        contentValues.put("tsrt", ocrResultEvent.tsr.getTsrt());
        contentValues.put("tsrr", ocrResultEvent.tsr.getTsrr());
        contentValues.put("tsrb", ocrResultEvent.tsr.getTsrb());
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
                Checks.closeFinally(writableDatabase, th);
                throw th;
            }
            Checks.closeFinally(writableDatabase, null);
            return (int) insert;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Rewrites every column of the row whose id matches. If no row matches, nothing changes and
     * nothing reports it. Database errors are swallowed, but a null tsr still throws.
     */
    public static final void update(Context context, OcrResultEvent ocrResultEvent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ocrResultEvent, "baseBean");
        CacheDbHelper cacheDbHelper = new CacheDbHelper(context);
        ContentValues contentValues = new ContentValues();
        String json = ocrResultEvent.getJsonBean().toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        contentValues.put("fmid", ocrResultEvent.fmid);
        contentValues.put("json", json);
        contentValues.put("trpasdq", ocrResultEvent.trpasdq);
        contentValues.put("trurawid", ocrResultEvent.trurawid);
        contentValues.put("tsrl", ocrResultEvent.tsr.getTsrl());
        contentValues.put("tsrt", ocrResultEvent.tsr.getTsrt());
        contentValues.put("tsrr", ocrResultEvent.tsr.getTsrr());
        contentValues.put("tsrb", ocrResultEvent.tsr.getTsrb());
        try {
            SQLiteDatabase writableDatabase = cacheDbHelper.getWritableDatabase();
            try {
                writableDatabase.update("text", contentValues, "id=" + ocrResultEvent.id, null);
            } catch (Throwable th) {
                // close the database with the failure attached, then rethrow it
                Checks.closeFinally(writableDatabase, th);
                throw th;
            }
            Checks.closeFinally(writableDatabase, null);
        } catch (Exception e) {
            // failures are ignored
        }
    }
}
