package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the OCR result cache: one "text" table whose columns are TextCacheDao.columns (row id, the
 * job's mid, the result JSON, image path and uri, and the four search-box edges).
 */
public final class CacheDbHelper extends SQLiteOpenHelper {

    public CacheDbHelper(Context context) {
        super(context, "text_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS text (id INTEGER PRIMARY KEY AUTOINCREMENT, fmid TEXT, json TEXT, trpasdq TEXT, trurawid TEXT, tsrl INTEGER, tsrt INTEGER, tsrr INTEGER, tsrb INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
