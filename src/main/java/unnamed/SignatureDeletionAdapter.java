package unnamed;

import androidx.room.RoomDatabase;

/**
 * Room adapter deleting a Signature row by its id.
 */
public final class SignatureDeletionAdapter extends EntityStatementAdapter {
  public SignatureDeletionAdapter(RoomDatabase db) {
    super(db, 0);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `Signature` WHERE `id` = ?";
  }

  @Override
  public final void bind(SqlStatement statement, Object value) {
    Signature entity = (Signature) value;
    // Index 1 is the single ? placeholder in the query.
    statement.bindValue(1, entity.id);
  }
}
