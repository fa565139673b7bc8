package unnamed;

import androidx.room.util.DBUtil;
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
 * DAO over pdf_bean_table. Bulk writes run inside ษ/ภถ/ย on the database, and reads map each
 * cursor row to an ExportResult field by field.
 */
public final class DatabaseHolder implements ReaderItemDao {
    public final RoomDatabase roomDatabase;
    public final PdfInsertionAdapter insertionAdapter;
    public final PdfBeanDeleteAdapter deletionAdapter;

    /**
     * The database must also be a RoomDatabase, because it is cast and kept only in that form.
     */
    public DatabaseHolder(final DocDatabase database) {
        super();
        this.roomDatabase = (RoomDatabase)database;
        this.insertionAdapter = new PdfInsertionAdapter(database);
        this.deletionAdapter = new PdfBeanDeleteAdapter(database);
        new PdfUpdateAdapter(database);
        new ParentPathUpdateStatement(database, 1);
    }

    @Override
    public Object insertPdfs(final ExportResult[] pdfs, final Continuation<? super Unit> continuation) {
        return androidx.room.ue15.ษ((DocDatabase)this.roomDatabase, (java.util.concurrent.Callable)(new java.util.concurrent.Callable() {
            @Override
            public Object call() throws Exception {
                Unit result;
                // ภถ is reached only if insertAll returns normally. ย sits in finally, so it runs
                // even when the insert throws.
                roomDatabase.ษ();

                try {
                    insertionAdapter.insertAll(pdfs);
                    roomDatabase.ภถ();
                    result = Unit.INSTANCE;

                } finally {
                    roomDatabase.ย();

                }

                return result;
            }
        }), continuation);
    }

    @Override
    public Object deletePdfs(final ExportResult[] pdfs, final Continuation<? super Unit> continuation) {
        return androidx.room.ue15.ษ((DocDatabase)this.roomDatabase, (java.util.concurrent.Callable)(new java.util.concurrent.Callable() {
            @Override
            public Object call() throws Exception {
                Unit result;
                // Same bracket as insertPdfs: ภถ only after deleteAll succeeds, and ย always runs.
                roomDatabase.ษ();

                try {
                    deletionAdapter.deleteAll(pdfs);
                    roomDatabase.ภถ();
                    result = Unit.INSTANCE;

                } finally {
                    roomDatabase.ย();

                }

                return result;
            }
        }), continuation);
    }

    @Override
    public androidx.room.ue2a observeAll() {
        // No bind arguments. The table list names pdf_bean_table, the only table the query reads.
        // Rows come newest lastModifyTime first.
        final RoomSqlQuery sqlPreparedQuery = RoomSqlQuery.obtain(0, "SELECT * FROM pdf_bean_table ORDER BY lastModifyTime DESC");
        return this.roomDatabase.ะ.ม(new String[] { "pdf_bean_table" }, new DetectTask(this, sqlPreparedQuery));
    }

    @Override
    public Object getAll(Continuation<? super List<ExportResult>> continuation) {
        final RoomSqlQuery statement = RoomSqlQuery.obtain(0, "SELECT * FROM pdf_bean_table ORDER BY lastModifyTime DESC");
        // A fresh signal is created on every call and handed to the runner together with the query
        // callable.
        CancellationSignal cancellationSignal = new CancellationSignal();

        Callable callable = new Callable(){
            @Override
            public final Object call() throws Exception{
                RoomDatabase database = DatabaseHolder.this.roomDatabase;
                final RoomSqlQuery query = statement;
                // The cursor is closed and the query released in finally, so both happen even when
                // a column lookup or row mapping throws.
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList<ExportResult> result;
                try {
                    // Column indexes are resolved once by name, so the mapping does not depend on
                    // the table's column order.
                    final int idColumnIndex = CursorColumns.indexOf(cursor, "id");
                    final int filePathColumnIndex = CursorColumns.indexOf(cursor, "filePath");
                    final int coverPathColumnIndex = CursorColumns.indexOf(cursor, "coverPath");
                    final int originalNameColumnIndex = CursorColumns.indexOf(cursor, "originalName");
                    final int secondNameColumnIndex = CursorColumns.indexOf(cursor, "secondName");
                    final int fileSizeColumnIndex = CursorColumns.indexOf(cursor, "fileSize");
                    final int currentPageColumnIndex = CursorColumns.indexOf(cursor, "currentPage");
                    final int createTimeColumnIndex = CursorColumns.indexOf(cursor, "createTime");
                    final int lastOpenTimeColumnIndex = CursorColumns.indexOf(cursor, "lastOpenTime");
                    final int lastModifyTimeColumnIndex = CursorColumns.indexOf(cursor, "lastModifyTime");
                    final int starredColumnIndex = CursorColumns.indexOf(cursor, "starred");
                    // Presized to the row count. An empty table yields an empty list, never null.
                    final ArrayList<ExportResult> _result = new ArrayList<ExportResult>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ExportResult _item;
                        _item = new ExportResult();
                        final long tmpId;
                        tmpId = cursor.getLong(idColumnIndex);
                        _item.id = tmpId;
                        final String tmpFilePath;
                        // Only the text columns are checked with isNull. A SQL NULL there becomes
                        // a Java null instead of a string.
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
                        // Stored as an integer. Any non-zero value counts as starred, for example
                        // 1 gives true and 0 gives false.
                        tmpStarred = tmpStarredValue != 0;
                        _item.starred = tmpStarred;
                        _result.add(_item);
                    }
                    result = _result;
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        };

        return androidx.room.ue15.ม(this.roomDatabase, cancellationSignal, callable, continuation);
    }



    /**
     * 根据文件完整路径获取pdf信息
     */
    @Override
    public Object getByFilePath(String filePath, Continuation<? super ExportResult> continuation) {
        // One bind argument at 1-based position 1. limit 1 means at most one row matches even if
        // paths repeat.
        final RoomSqlQuery statement = RoomSqlQuery.obtain(1, "SELECT * FROM pdf_bean_table where filePath = (?) limit 1");

        statement.writeString(1, filePath);
        CancellationSignal cancellationSignal = new CancellationSignal();

        Callable callable = new Callable(){
            @Override
            public final Object call() throws Exception{
                RoomDatabase database = DatabaseHolder.this.roomDatabase;
                final RoomSqlQuery query = statement;
                final Cursor cursor = DBUtil.query(database, query, false, null);
                ExportResult result;
                try {
                    final int idColumnIndex = CursorColumns.indexOf(cursor, "id");
                    final int filePathColumnIndex = CursorColumns.indexOf(cursor, "filePath");
                    final int coverPathColumnIndex = CursorColumns.indexOf(cursor, "coverPath");
                    final int originalNameColumnIndex = CursorColumns.indexOf(cursor, "originalName");
                    final int secondNameColumnIndex = CursorColumns.indexOf(cursor, "secondName");
                    final int fileSizeColumnIndex = CursorColumns.indexOf(cursor, "fileSize");
                    final int currentPageColumnIndex = CursorColumns.indexOf(cursor, "currentPage");
                    final int createTimeColumnIndex = CursorColumns.indexOf(cursor, "createTime");
                    final int lastOpenTimeColumnIndex = CursorColumns.indexOf(cursor, "lastOpenTime");
                    final int lastModifyTimeColumnIndex = CursorColumns.indexOf(cursor, "lastModifyTime");
                    final int starredColumnIndex = CursorColumns.indexOf(cursor, "starred");
                    // Only the first row is read. When nothing matches, the continuation receives
                    // null, not an exception.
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
                    cursor.close();
                    query.release();
                }
                return result;
            }
        };

        return androidx.room.ue15.ม(this.roomDatabase, cancellationSignal, callable, continuation);
    }


    @Override
    public androidx.room.ue2a observeByFilePath(final String filePath) {
        // Same query and binding as getByFilePath, but handed to ะ.ม with the pdf_bean_table name
        // instead of run once.
        final RoomSqlQuery sqlPreparedQuery = RoomSqlQuery.obtain(1, "SELECT * FROM pdf_bean_table where filePath = (?) limit 1");
        sqlPreparedQuery.writeString(1, filePath);
        return this.roomDatabase.ะ.ม(new String[] { "pdf_bean_table" }, new DatabaseCallable(this, sqlPreparedQuery, 1));
    }
}
