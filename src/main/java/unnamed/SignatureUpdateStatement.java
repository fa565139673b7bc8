/*
 * Update statement for the Signature table that rewrites the id, save path and creation time of
 * the row matching the entity's id, aborting the statement on a constraint conflict.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SignatureUpdateStatement extends InsertionAdapter {
    public SignatureUpdateStatement(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `Signature` SET `id` = ?,`save_path` = ?,`create_time` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Signature signature = (Signature) entity;
        // Parameters are 1-based: 1 to 3 fill the SET clause and 4 repeats the id for the WHERE
        // clause, so the row keeps its key.
        statement.bindLong(1, signature.id);
        statement.bindString(2, signature.savePath);
        statement.bindLong(3, signature.createTime);
        statement.bindLong(4, signature.id);
    }
}
