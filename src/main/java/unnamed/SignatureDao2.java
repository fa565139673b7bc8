/*
 * Room data-access object for the Signature table. Inserts and deletes run synchronously inside
 * one transaction each. getAll reads every row once in a coroutine, and observeAll returns a Flow
 * that reruns the same query whenever the Signature table changes. Both reads map the id,
 * save_path and create_time columns into Signature objects. The adapters are built once in the
 * constructor on the same database.
 */
package unnamed;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;

import com.obmeren.db.DocDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SignatureDao2 implements RecordDao {
    public final RoomDatabase database;
    public final SignatureInsertionAdapter insertionAdapter;
    public final SignatureDeletionAdapter deletionAdapter;

    public SignatureDao2(DocDatabase docDatabase) {
        this.database = docDatabase;
        this.insertionAdapter = new SignatureInsertionAdapter(docDatabase);
        this.deletionAdapter = new SignatureDeletionAdapter(docDatabase);
        new FileSysDeleteAdapter(docDatabase, 1);
    }

    @Override
    public final void insert(Signature... signatures) {
        RoomDatabase database = this.database;
        // Throws if the caller is inside a suspending transaction. The insert commits only if
        // setTransactionSuccessful is reached, so an exception from the adapter rolls back all the
        // given signatures together.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(signatures);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction always runs and commits or rolls back, depending on whether the
            // transaction was marked successful.
            database.endTransaction();
        }
    }

    @Override
    public final Object getAll(Continuation<? super List<Signature>> continuation) {
        // The query is acquired on each call and released in the callable's finally block, so it
        // serves exactly one read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Signature", 0);
        // Passing false runs the read outside a transaction; the cancellation signal lets
        // coroutine cancellation stop the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final List<Signature> call() throws Exception {
                final RoomDatabase database = SignatureDao2.this.database;
                final RoomSQLiteQuery sqlQuery = query;
                final Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, not once per
                    // row.
                    final int colId = CursorUtil.getColumnIndex(cursor, "id");
                    final int colPath = CursorUtil.getColumnIndex(cursor, "save_path");
                    final int colCreateTime = CursorUtil.getColumnIndex(cursor, "create_time");
                    // The list is sized to the row count, so an empty table yields an empty list,
                    // not null.
                    final ArrayList<Signature> list = new ArrayList<Signature>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The Signature constructor takes create_time, save_path and id, in the
                        // reverse of the lookup order above.
                        list.add(new Signature(cursor.getLong(colCreateTime), cursor.getString(colPath), cursor.getInt(colId)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
            }

        }, continuation);
    }

    @Override
    public final Flow<List<Signature>> observeAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Signature", 0);
        // Room reruns this callable whenever the Signature table changes and emits a fresh list
        // each time.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Signature"}, new Callable<List<Signature>>() {
            @Override
            public final List<Signature> call() throws Exception {
                final RoomDatabase database = SignatureDao2.this.database;
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final int colId = CursorUtil.getColumnIndex(cursor, "id");
                    final int colPath = CursorUtil.getColumnIndex(cursor, "save_path");
                    final int colCreateTime = CursorUtil.getColumnIndex(cursor, "create_time");
                    final ArrayList<Signature> list = new ArrayList<Signature>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new Signature(cursor.getLong(colCreateTime), cursor.getString(colPath), cursor.getInt(colId)));
                    }
                    return list;
                } finally {
                    // Only the cursor is closed here, because later emissions reuse the same
                    // query.
                    cursor.close();
                }
            }

            // The query is shared by every emission of the flow, so it is released only here.
            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    @Override
    public final void delete(Signature... signatures) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All the given signatures are removed in one transaction, so an exception rolls back
            // every deletion.
            this.deletionAdapter.handleMultiple(signatures);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
