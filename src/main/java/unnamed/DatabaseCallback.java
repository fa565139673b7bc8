package unnamed;

import androidx.room.RoomDatabase;

/**
 * The callback DocDatabase is built with; it adds nothing to Room's own open and create steps.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
}
