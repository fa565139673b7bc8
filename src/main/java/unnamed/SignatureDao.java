package unnamed;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.obmeren.pdf.function.pdf.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SignatureDao implements RecordDao {
   public final RoomDatabase database;
   public final SignatureInsertionAdapter insertAdapter;
   public final SignatureDeletionAdapter deleteAdapter;

   public SignatureDao(AppDatabase database) {
      this.database = database;
      this.insertAdapter = new SignatureInsertionAdapter(database);
      this.deleteAdapter = new SignatureDeletionAdapter(database);
      new UnusedAdapter(database);
   }

   @Override
   public final Flow2<List<Signature>> observeAll() {
      // Each observeAll call acquires its own query, and it is released only when the Callable is
      // finalized, so it lives as long as the observer's Callable.
      final RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM Signature");
      return androidx.room.ue15.ต(this.database, new String[]{"Signature"}, new Callable<List<Signature>>() {
         @Override
         public final List<Signature> call() throws Exception {
            // Runs on every change to the Signature table, because that table name is passed as
            // the one to watch.
            Cursor cursor = DBUtil.query(SignatureDao.this.database, query, false, null);
            List<Signature> list;
            try {
               int colId = CursorUtil.getColumnIndex(cursor, "id");
               int colPath = CursorUtil.getColumnIndex(cursor, "save_path");
               int colCreateTime = CursorUtil.getColumnIndex(cursor, "create_time");
               // Sizing the list by the row count avoids regrowth; an empty table yields an empty
               // list, not null.
               list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  // The constructor order is create time, path, id, which is not the column order;
                  // swapping them still compiles for the long and int.
                  Signature item = new Signature(
                     cursor.getLong(colCreateTime),
                     cursor.getString(colPath),
                     cursor.getInt(colId)
                  );
                  list.add(item);
               }
            } finally {
               cursor.close();
            }
            return list;
         }

         @Override
         public final void finalize() {
            query.release();
         }
      });
   }

   @Override
   public final void insert(Signature... array) {
      // Blocking insert inside a suspending transaction is rejected here rather than risking a
      // deadlock.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // All rows go in one transaction, so one failing row rolls back the whole batch.
         this.insertAdapter.insertAll(array);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final Object getAll(Continuation<? super List<Signature>> continuation) {
      final RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM Signature");
      return androidx.room.ue15.ม(this.database, new CancellationSignal(), new Callable<List<Signature>>() {
         @Override
         public final List<Signature> call() throws Exception {
            Cursor cursor = DBUtil.query(SignatureDao.this.database, query, false, null);
            List<Signature> list;
            try {
               int colId = CursorUtil.getColumnIndex(cursor, "id");
               int colPath = CursorUtil.getColumnIndex(cursor, "save_path");
               int colCreateTime = CursorUtil.getColumnIndex(cursor, "create_time");
               list = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  Signature item = new Signature(
                     cursor.getLong(colCreateTime),
                     cursor.getString(colPath),
                     cursor.getInt(colId)
                  );
                  list.add(item);
               }
            } finally {
               cursor.close();
               // Unlike observeAll, this is a one-shot query, so it is released as soon as the
               // cursor closes.
               query.release();
            }
            return list;
         }
      }, continuation);
   }

   @Override
   public final void delete(Signature... array) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // As with insert, the whole batch is deleted or none of it is.
         this.deleteAdapter.deleteAll(array);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }


}
