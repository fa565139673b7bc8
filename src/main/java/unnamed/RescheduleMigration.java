/*
 * Database migration that records that scheduled work must be rescheduled: for an end version of
 * 10 or more it writes the flag through insertPreference, and otherwise it writes it to shared
 * preferences.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class RescheduleMigration extends DatabaseMigration {
   public final Context context;

   public RescheduleMigration(Context context0, int startInclusive, int endInclusive) {
      super(startInclusive, endInclusive);
      this.context = context0;
   }

   @Override
   public void migrate(FrameworkSQLiteDatabase database) {
      if(this.endVersion >= 10) {
         database.insertPreference(new Object[]{"reschedule_needed", 1});
      } else {
         Context v2 = this.context;
         // Mode 0 is Context.MODE_PRIVATE, and apply() writes asynchronously.
         v2.getSharedPreferences("androidx.work.util.preferences", 0).edit().putBoolean("reschedule_needed", true).apply();
      }
   }
}
