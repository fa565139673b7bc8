package unnamed;

import android.app.Application;

/**
 * Start-up work that must be done in Application.attachBaseContext, before anything reads the
 * preference stores.
 */
public final class AppInitializer {

   private AppInitializer() {
   }

   public static void attach(Application application) {
      AppContextHolder.init(application);
      SharedPrefsManager.INSTANCE.setContext(application);
      SharedPrefsManager.INSTANCE.setInitialized(true);
   }
}
