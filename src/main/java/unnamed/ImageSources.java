/*
 * Keeps a shared name-to-handler registry and uses it to turn rows from a local text cache into
 * OcrResultEvent objects, and to pass records on to a handler for recognition. The two loaders
 * open a CacheDbHelper database, query the "text" table and hand the columns to the handler's
 * parse method. The handler stored under "firebase_text_recognize" is the only one any method here
 * reads. getImageUri is separate from the registry: it resolves a file path to a MediaStore
 * content URI, or falls back to the path.
 */
package unnamed;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * Registry of recognition handlers keyed by name, plus lookups for image URIs and cached text
 * records. The loaders return null while application is unset.
 */
public final class ImageSources {
    /**
     * Must be set before the loaders can build a database helper; it is process-wide state shared
     * by every caller.
     */
    public static Context application;
    /**
     * Insertion-ordered, so a walk over values() visits handlers in the order they were
     * registered; a later put under the same name replaces the earlier handler.
     */
    public static final LinkedHashMap<String, ScannerBase> sources = new LinkedHashMap<>();

    /**
     * Lets a handler report whether recognition produced a record (onRecord) or nothing (onEmpty).
     */
    public interface OcrResultCallback {
        void onEmpty();

        void onRecord(OcrResultEvent ocrResultEvent);
    }

    /**
     * A registered handler builds events from cached columns (parse), runs recognition on an event
     * (recognize) and accepts a callback for the results.
     */
    public static abstract class ScannerBase {
        /**
         * Takes the id and the four string columns in the same order the loaders read them from
         * the cursor (columns 1 to 4).
         */
        public abstract OcrResultEvent parse(int i, String str, String str2, String str3, String str4) throws JSONException;

        public abstract void recognize(Context context, OcrResultEvent ocrResultEvent);

        public abstract void setCallback(OcrResultCallback ocrResultCallback);
    }

    /**
     * Returns null when nothing is registered under this name.
     */
    public static ScannerBase getTextRecognizer() {
        return (ScannerBase) sources.get("firebase_text_recognize");
    }

    /**
     * Returns a Uri when MediaStore knows the path, the plain String path as a fallback, or null;
     * Comparable is the common type of both.
     */
    public static Comparable getImageUri(Context context, String filePath) {
        if (context == null) {
            return null;
        }
        // Matches the MediaStore row whose _data column equals the exact path and asks only for
        // its _id.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, (String) null);
        Comparable result;
        if (cursor == null || !cursor.moveToFirst()) {
            // Without a row, the path itself is returned on API 29 and above whether or not the
            // file exists; below 29 it is returned only if the file exists, otherwise null.
            result = !new File(filePath).exists() && Build.VERSION.SDK_INT < 29 ? null : filePath;
        } else {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            result = Uri.withAppendedPath(baseUri, "" + id);
        }
        // The cursor is closed on both branches; an exception thrown by query or getInt skips this
        // close and propagates to the caller.
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns null when application is unset, no handler is registered, no row exists, the title
     * is empty, or any Exception occurs while reading.
     */
    public static OcrResultEvent loadRecordById(int recordId) {
        ScannerBase engine;
        // The handler is looked up before the database is opened, so a missing handler costs no
        // database access.
        if (application != null && (engine = (ScannerBase) sources.get("firebase_text_recognize")) != null) {
            SQLiteOpenHelper helper = new CacheDbHelper(application);
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                OcrResultEvent parsed;
                try {
                    String[] strArr = TextCacheDao.columns;
                    String[] strArr2 = new String[1];
                    strArr2[0] = String.valueOf(recordId);
                    // With "id DESC" and an exact id match there is at most one row in practice,
                    // but the ordering keeps the highest id first if the table holds duplicates.
                    Cursor cursor = db.query("text", strArr, "id=?", strArr2, (String) null, (String) null, "id DESC");
                    try {
                        Cursor it = cursor;
                        // The result of moveToFirst is ignored; when no row matches, the following
                        // getString throws, and the outer catch turns that into a null result.
                        it.moveToFirst();
                        String text = it.getString(1);
                        String title = it.getString(2);
                        String sourceApp = it.getString(3);
                        String imageUri = it.getString(4);
                        Intrinsics.checkNotNull(title);
                        // A null title fails checkNotNull with an exception that also ends in a
                        // null return; an empty title yields null without calling parse.
                        if (title.length() > 0) {
                            Intrinsics.checkNotNull(text);
                            parsed = engine.parse(recordId, text, title, sourceApp, imageUri);
                        } else {
                            parsed = null;
                        }
                    } catch (Throwable th) {
                        // On every path the cursor is passed to closeFinally before the database,
                        // with any pending throwable, and the throwable is then rethrown.
                        CloseableKt.closeFinally(cursor, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(cursor, (Throwable) null);
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(db, th2);
                    throw th2;
                }
                CloseableKt.closeFinally(db, (Throwable) null);
                return parsed;
            } catch (Exception e) {
                // A failed lookup is reported as no record.
            }
        }
        return null;
    }

    /**
     * Same flow as loadRecordById, except that the row is chosen by column values and the id
     * passed to parse comes from column 0 of the row.
     */
    public static OcrResultEvent loadRecordByText(String exactText) {
        ScannerBase engine;
        if (application != null && (engine = (ScannerBase) sources.get("firebase_text_recognize")) != null) {
            SQLiteOpenHelper helper = new CacheDbHelper(application);
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                OcrResultEvent parsed;
                try {
                    String[] strArr = TextCacheDao.columns;
                    String[] strArr2 = new String[2];
                    // A null argument is bound as the literal string "null", so it matches rows
                    // storing that text rather than SQL NULL.
                    if (exactText == null) {
                        exactText = "null";
                    }
                    strArr2[0] = exactText;
                    // The second selection argument is always the literal "null", so rows whose
                    // trurawid holds that text match regardless of exactText.
                    strArr2[1] = "null";
                    // When several rows match, "id DESC" puts the one with the highest id first,
                    // and only that first row is read.
                    Cursor cursor = db.query("text", strArr, "trpasdq=? OR trurawid=?", strArr2, (String) null, (String) null, "id DESC");
                    try {
                        Cursor it = cursor;
                        it.moveToFirst();
                        int iId = it.getInt(0);
                        String iText = it.getString(1);
                        String iTitle = it.getString(2);
                        String iSource = it.getString(3);
                        String iImageUri = it.getString(4);
                        Intrinsics.checkNotNull(iTitle);
                        if (iTitle.length() > 0) {
                            Intrinsics.checkNotNull(iText);
                            parsed = engine.parse(iId, iText, iTitle, iSource, iImageUri);
                        } else {
                            parsed = null;
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(cursor, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(cursor, (Throwable) null);
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(db, th2);
                    throw th2;
                }
                CloseableKt.closeFinally(db, (Throwable) null);
                return parsed;
            } catch (Exception e) {
                // Any Exception from opening, querying, reading or parsing is reported as no
                // record.
                return null;
            }
        }
        return null;
    }

    /**
     * Both arguments are checked for null before any handler is called.
     */
    public static void notifyRecord(Context context, OcrResultEvent record) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(record, "bean");
        String str = "firebase_text_recognize";
        // An empty key would send the record to every registered handler in registration order; a
        // non-empty key selects just one.
        if (str.length() == 0) {
            Collection<ScannerBase> values = sources.values();
            for (ScannerBase handler : values) {
                handler.recognize(context, record);
            }
            return;
        }
        // If no handler is registered under the key, the record is silently not passed on.
        ScannerBase scannerBase = (ScannerBase) sources.get(str);
        if (scannerBase != null) {
            scannerBase.recognize(context, record);
        }
    }
}
