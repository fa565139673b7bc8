/*
 * Lets Room insert a Signature row by binding its id, save path and creation time to the three
 * placeholders of the insert query.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SignatureInsertionAdapter extends EntityInsertionAdapter<Signature> {
    public SignatureInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) inserts an id of 0 as NULL, and OR ABORT makes a conflicting row fail the
        // statement.
        return "INSERT OR ABORT INTO `Signature` (`id`,`save_path`,`create_time`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, Signature signature) {
        Signature signature2 = signature;
        // Indexes 1 to 3 must follow the column order in createQuery.
        sQLiteStatement.bindLong(1, signature2.id);
        sQLiteStatement.bindString(2, signature2.savePath);
        sQLiteStatement.bindLong(3, signature2.createTime);
    }
}
