/*
 * Reads and writes ExportResult rows in pdf_bean_table through the Room database it is given. The
 * write methods save, delete and update hand a callable to CoroutinesRoom.execute, which suspends
 * the caller, and inside it bracket the matching adapter call with beginTransaction,
 * setTransactionSuccessful and endTransaction. getAll builds its list inline, while getByPath and
 * findLiveByPath share readByPath, which returns the first row for a path or null. Each read runs
 * a RoomSQLiteQuery through DBUtil.query, maps columns by name, and closes the cursor and releases
 * the query in a finally block. The three adapters are built once in the constructor over the same
 * database and reused by every call.
 */
package unnamed;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.obmeren.db.DocDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over pdf_bean_table. Bulk writes run inside one transaction on the database, and reads map each
 * cursor row to an ExportResult field by field.
 */
public final class DatabaseHolder implements ReaderItemDao {
    /**
     * The one database that every transaction, query and invalidation-tracked LiveData here runs
     * against; the adapters are built from the same instance.
     */
    public final RoomDatabase roomDatabase;
    /**
     * Used only by save, and only inside the transaction opened there.
     */
    public final PdfInsertionAdapter insertionAdapter;
    /**
     * Used only by delete, inside its transaction.
     */
    public final PdfBeanDeleteAdapter deletionAdapter;
    /**
     * Used only by update, inside its transaction.
     */
    public final PdfUpdateAdapter updateAdapter;

    public DatabaseHolder(final DocDatabase database) {
        super();
        // DocDatabase is cast to RoomDatabase so the transaction, query and invalidation-tracker
        // calls are reachable through one field; a DocDatabase that is not a RoomDatabase would
        // fail here with ClassCastException.
        this.roomDatabase = (RoomDatabase)database;
        this.insertionAdapter = new PdfInsertionAdapter(database);
        this.deletionAdapter = new PdfBeanDeleteAdapter(database);
        this.updateAdapter = new PdfUpdateAdapter(database);
        new ParentPathUpdateStatement(database, 1);
    }

    @Override
    public Object save(final ExportResult[] pdfs, final Continuation<? super Unit> continuation) {
        // Passing true makes CoroutinesRoom run the callable on the database's transaction
        // dispatcher; the caller's continuation receives Unit, or the exception the callable
        // throws.
        return CoroutinesRoom.execute(this.roomDatabase, true, (java.util.concurrent.Callable)(new java.util.concurrent.Callable() {
            @Override
            public Object call() throws Exception {
                // Assigned only after a successful insert; if insert throws, the exception leaves
                // call() before the return, so the unassigned value is never read.
                Unit result;
                // The transaction is marked successful only if insertAll returns normally; it is
                // ended in finally, so it ends even when the insert throws.
                roomDatabase.beginTransaction();

                try {
                    insertionAdapter.insert(pdfs);
                    roomDatabase.setTransactionSuccessful();
                    result = Unit.INSTANCE;

                } finally {
                    roomDatabase.endTransaction();

                }

                return result;
            }
        }), continuation);
    }

    @Override
    public Object delete(final ExportResult[] pdfs, final Continuation<? super Unit> continuation) {
        // Runs like save: transaction dispatcher, Unit on success, the adapter's exception passed
        // on otherwise.
        return CoroutinesRoom.execute(this.roomDatabase, true, (java.util.concurrent.Callable)(new java.util.concurrent.Callable() {
            @Override
            public Object call() throws Exception {
                Unit result;
                // Same bracket as save: marked successful only after the delete succeeds, always ended.
                roomDatabase.beginTransaction();

                try {
                    deletionAdapter.handleMultiple(pdfs);
                    // Without this call endTransaction would roll back the deletes even though no
                    // exception was thrown.
                    roomDatabase.setTransactionSuccessful();
                    result = Unit.INSTANCE;

                } finally {
                    roomDatabase.endTransaction();

                }

                return result;
            }
        }), continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<ExportResult>> continuation) {
        // No placeholders, so the argument count is 0; rows come newest-modified first, e.g.
        // lastModifyTime values 100, 300 and 200 are returned in the order 300, 200, 100.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM pdf_bean_table ORDER BY lastModifyTime DESC", 0);
        // The signal goes to CoroutinesRoom.execute so a cancelled coroutine can cancel the read.
        CancellationSignal cancellationSignal = new CancellationSignal();

        Callable callable = new Callable(){
            @Override
            public final Object call() throws Exception{
                RoomDatabase database = DatabaseHolder.this.roomDatabase;
                final RoomSQLiteQuery query = statement;
                // false means the cursor is not copied into memory first, so rows are read from
                // the live cursor until it is closed in finally.
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList<ExportResult> result;
                try {
                    // Indexes are resolved once by name before the loop; if any column is missing,
                    // getColumnIndexOrThrow throws and no rows are read.
                    final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int filePathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    final int coverPathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
                    final int originalNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalName");
                    final int secondNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondName");
                    final int fileSizeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                    final int currentPageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentPage");
                    final int createTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    final int lastOpenTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenTime");
                    final int lastModifyTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifyTime");
                    final int starredColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    final ArrayList<ExportResult> _result = new ArrayList<ExportResult>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ExportResult _item;
                        _item = new ExportResult();
                        final long tmpId;
                        tmpId = cursor.getLong(idColumnIndex);
                        _item.id = tmpId;
                        final String tmpFilePath;
                        // Text columns are null-checked so a SQL NULL maps to a null field;
                        // numeric columns are read directly without that check.
                        tmpFilePath = (cursor.isNull(filePathColumnIndex) ? null : cursor.getString(filePathColumnIndex));
                        _item.filePath = tmpFilePath;
                        final String tmpCoverPath;
                        tmpCoverPath = (cursor.isNull(coverPathColumnIndex) ? null : cursor.getString(coverPathColumnIndex));
                        _item.coverPath = tmpCoverPath;
                        final String tmpOriginalName;
                        tmpOriginalName = (cursor.isNull(originalNameColumnIndex) ? null : cursor.getString(originalNameColumnIndex));
                        _item.originalName = tmpOriginalName;
                        final String tmpSecondName;
                        tmpSecondName = (cursor.isNull(secondNameColumnIndex) ? null : cursor.getString(secondNameColumnIndex));
                        _item.secondName = tmpSecondName;
                        final long tmpFileSize;
                        tmpFileSize = cursor.getLong(fileSizeColumnIndex);
                        _item.fileSize = tmpFileSize;
                        final int tmpCurrentPage;
                        tmpCurrentPage = cursor.getInt(currentPageColumnIndex);
                        _item.currentPage = tmpCurrentPage;
                        final long tmpCreateTime;
                        tmpCreateTime = cursor.getLong(createTimeColumnIndex);
                        _item.createTime = tmpCreateTime;
                        final long tmpLastOpenTime;
                        tmpLastOpenTime = cursor.getLong(lastOpenTimeColumnIndex);
                        _item.lastOpenTime = tmpLastOpenTime;
                        final long tmpLastModifyTime;
                        tmpLastModifyTime = cursor.getLong(lastModifyTimeColumnIndex);
                        _item.lastModifyTime = tmpLastModifyTime;
                        final int tmpStarredValue;
                        tmpStarredValue = cursor.getInt(starredColumnIndex);
                        final boolean tmpStarred;
                        // starred is stored as an integer; 0 maps to false and any other value,
                        // such as 1 or 2, to true.
                        tmpStarred = tmpStarredValue != 0;
                        _item.starred = tmpStarred;
                        _result.add(_item);
                    }
                    result = _result;
                } finally {
                    // Runs even when mapping throws: the cursor is closed and the query returned
                    // to Room's pool, so statement must not be used after this.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        };

        // false marks a plain read, so no transaction is opened; the coroutine resumes with the
        // built list.
        return CoroutinesRoom.execute(this.roomDatabase, false, cancellationSignal, callable, continuation);
    }



    /**
     * 根据文件完整路径获取pdf信息
     */
    @Override
    public Object getByPath(final String filePath, Continuation<? super ExportResult> continuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();

        Callable callable = new Callable(){
            @Override
            public final Object call() throws Exception{
                // All the work happens in readByPath on the dispatcher CoroutinesRoom picks for a
                // non-transaction read; the coroutine resumes with the row or null.
                return readByPath(filePath);
            }
        };

        return CoroutinesRoom.execute(this.roomDatabase, false, cancellationSignal, callable, continuation);
    }

    private ExportResult readByPath(String filePath) {
                // The statement is acquired per call because it is released in the finally below;
                // limit 1 keeps at most one row even if several rows share the same filePath.
                final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM pdf_bean_table where filePath = (?) limit 1", 1);
                // Placeholder indexes are 1-based, so 1 binds the single (?).
                statement.bindString(1, filePath);
                RoomDatabase database = DatabaseHolder.this.roomDatabase;
                final RoomSQLiteQuery query = statement;
                final Cursor cursor = DBUtil.query(database, query, false, null);
                ExportResult result;
                try {
                    final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int filePathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    final int coverPathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
                    final int originalNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalName");
                    final int secondNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondName");
                    final int fileSizeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                    final int currentPageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentPage");
                    final int createTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    final int lastOpenTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenTime");
                    final int lastModifyTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifyTime");
                    final int starredColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starred");
                    // moveToFirst is false when no row has this filePath, which is the only way
                    // the method returns null.
                    if (cursor.moveToFirst()) {
                        final ExportResult _result;
                        _result = new ExportResult();
                        final long tmpId;
                        tmpId = cursor.getLong(idColumnIndex);
                        _result.id = tmpId;
                        final String tmpFilePath;
                        tmpFilePath = (cursor.isNull(filePathColumnIndex) ? null : cursor.getString(filePathColumnIndex));
                        _result.filePath = tmpFilePath;
                        final String tmpCoverPath;
                        tmpCoverPath = (cursor.isNull(coverPathColumnIndex) ? null : cursor.getString(coverPathColumnIndex));
                        _result.coverPath = tmpCoverPath;
                        final String tmpOriginalName;
                        tmpOriginalName = (cursor.isNull(originalNameColumnIndex) ? null : cursor.getString(originalNameColumnIndex));
                        _result.originalName = tmpOriginalName;
                        final String tmpSecondName;
                        tmpSecondName = (cursor.isNull(secondNameColumnIndex) ? null : cursor.getString(secondNameColumnIndex));
                        _result.secondName = tmpSecondName;
                        final long tmpFileSize;
                        tmpFileSize = cursor.getLong(fileSizeColumnIndex);
                        _result.fileSize = tmpFileSize;
                        final int tmpCurrentPage;
                        tmpCurrentPage = cursor.getInt(currentPageColumnIndex);
                        _result.currentPage = tmpCurrentPage;
                        final long tmpCreateTime;
                        tmpCreateTime = cursor.getLong(createTimeColumnIndex);
                        _result.createTime = tmpCreateTime;
                        final long tmpLastOpenTime;
                        tmpLastOpenTime = cursor.getLong(lastOpenTimeColumnIndex);
                        _result.lastOpenTime = tmpLastOpenTime;
                        final long tmpLastModifyTime;
                        tmpLastModifyTime = cursor.getLong(lastModifyTimeColumnIndex);
                        _result.lastModifyTime = tmpLastModifyTime;
                        final int tmpStarredValue;
                        tmpStarredValue = cursor.getInt(starredColumnIndex);
                        final boolean tmpStarred;
                        tmpStarred = tmpStarredValue != 0;
                        _result.starred = tmpStarred;
                        result = _result;
                    }
                    else {
                        result = null;
                    }
                } finally {
                    // Closed and released on every path, including when a column lookup throws.
                    cursor.close();
                    query.release();
                }
                return result;
    }


    @Override
    public LiveData<ExportResult> findLiveByPath(final String filePath) {
        // Same query as getByPath, run again on every change to pdf_bean_table.
        return this.roomDatabase.getInvalidationTracker().createLiveData(new String[] { "pdf_bean_table" }, false, new Callable<ExportResult>() {
            @Override
            public final ExportResult call() throws Exception {
                // Yields null when no row matches, so observers must accept a null value.
                return readByPath(filePath);
            }
        });
    }

    @Override
    public Object update(final ExportResult[] pdfs, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.roomDatabase, true, (java.util.concurrent.Callable)(new java.util.concurrent.Callable() {
            @Override
            public Object call() throws Exception {
                // Same bracket as save and delete: the updates commit only if handleMultiple
                // returns normally.
                roomDatabase.beginTransaction();
                try {
                    updateAdapter.handleMultiple(pdfs);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                // Reached only after endTransaction; if handleMultiple threw, the exception
                // propagates and Unit is not returned.
                return Unit.INSTANCE;
            }
        }), continuation);
    }
}
