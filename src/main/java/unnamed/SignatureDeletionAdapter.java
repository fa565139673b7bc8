/*
 * Room adapter that deletes a Signature row by matching its id.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SignatureDeletionAdapter extends EntityDeletionOrUpdateAdapter<Signature> {
  public SignatureDeletionAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `Signature` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Signature value) {
    Signature entity = value;
    // The entity's id fills the query's single placeholder, at index 1 because binding is
    // one-based.
    statement.bindLong(1, entity.id);
  }
}
