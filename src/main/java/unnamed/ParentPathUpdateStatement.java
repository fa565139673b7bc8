/*
 * Reusable Room delete statement whose SQL is chosen by kind.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ParentPathUpdateStatement extends SharedSQLiteStatement {
    public final int kind;

    public ParentPathUpdateStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Appending '%' to the bound prefix makes LIKE match any parent_path that starts
                // with it, so "/docs" matches "/docs/x" and "/docs2". Any other kind clears
                // pdf_bean_table.
                return "DELETE FROM FileSys WHERE parent_path LIKE ?||'%'";
            default:
                return "DELETE FROM pdf_bean_table";
        }
    }
}
