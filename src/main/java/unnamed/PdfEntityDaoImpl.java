/*
 * Gives ItemDao access to the pdfEntity table through one RoomDatabase, turning rows into
 * FileSysConfigEntity objects and back. Every write runs in its own transaction: insert and delete
 * go through the entity adapters, deleteById and deleteAll through shared statements acquired and
 * released around the work, and insertAndGetId drives the insert adapter by hand to return the new
 * id. Both reads close their cursor and release their pooled query in finally.
 */
package unnamed;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class PdfEntityDaoImpl implements ItemDao {
    public final RoomDatabase __db;

    public final InsertAdapter __insertionAdapterOfPdfEntity;

    public final DeleteAdapter __deletionAdapterOfPdfEntity;

    public final DeleteByIdStatement __preparedStmtOfDeleteById;

    public final DeleteAllStatement __preparedStmtOfDeleteAll;

    public PdfEntityDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPdfEntity = new InsertAdapter(__db);
        this.__deletionAdapterOfPdfEntity = new DeleteAdapter(__db);
        this.__preparedStmtOfDeleteById = new DeleteByIdStatement(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
    }

    @Override
    public void insert(FileSysConfigEntity entity) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // This calls the adapter whose query is INSERT, so insert adds a row for the entity.
            this.__insertionAdapterOfPdfEntity.insert(entity);
            // Marking success before endTransaction commits; if insert throws, this line is
            // skipped and endTransaction in finally rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(FileSysConfigEntity book) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // This calls the adapter whose query is DELETE by id, so delete removes the row
            // matching the entity's id.
            this.__deletionAdapterOfPdfEntity.insert(book);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteById(long id) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it returns for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Binding happens before the try; e.g. deleteById(7) runs DELETE ... WHERE id = (7), and
        // an id with no row removes nothing without error.
        _stmt.bindLong(_argIndex, id);
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Same acquire, transaction and release pattern as deleteById, with no parameter to bind.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public long insertAndGetId(FileSysConfigEntity entity) {
        // Declared outside the transaction so the id can be returned after endTransaction commits.
        long id;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final InsertAdapter _adapter = this.__insertionAdapterOfPdfEntity;
            // Uses the adapter's acquire, bind and release steps directly instead of its insert so
            // that the row id from executeInsert can be captured.
            final SupportSQLiteStatement _stmt = _adapter.acquire();
            try {
                _adapter.bind(_stmt, entity);
                // executeInsert returns the new row's id; with INSERT OR ABORT a conflict throws
                // instead, skipping setTransactionSuccessful so the transaction rolls back.
                id = _stmt.executeInsert();
            } finally {
                _adapter.release(_stmt);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return id;
    }

    @Override
    public FileSysConfigEntity getById(long id) {
        // Pooled query with one argument slot; it must be released, which the finally below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pdfEntity WHERE id = (?)", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name, so a result missing any of the three columns
            // throws here rather than reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfConfigPath = CursorUtil.getColumnIndexOrThrow(_cursor, "configPath");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final FileSysConfigEntity _result;
            // Only the first row is used; no matching row gives null.
            if (_cursor.moveToFirst()) {
                final Long _tmpId;
                // isNull is checked first because getLong cannot return null for a NULL id.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpConfigPath;
                _tmpConfigPath = _cursor.getString(_cursorIndexOfConfigPath);
                final FileSysConfigEntity _tmpPdfEntity = new FileSysConfigEntity(_tmpId, _tmpConfigPath);
                _tmpPdfEntity.type = _cursor.getInt(_cursorIndexOfFileType);
                _result = _tmpPdfEntity;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the return and exception paths so the cursor is closed and the query
            // goes back to its pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<FileSysConfigEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pdfEntity", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfConfigPath = CursorUtil.getColumnIndexOrThrow(_cursor, "configPath");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            // Capacity is presized to the row count; an empty table yields an empty list, never
            // null.
            final ArrayList<FileSysConfigEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileSysConfigEntity _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpConfigPath;
                _tmpConfigPath = _cursor.getString(_cursorIndexOfConfigPath);
                _item = new FileSysConfigEntity(_tmpId, _tmpConfigPath);
                _item.type = _cursor.getInt(_cursorIndexOfFileType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
