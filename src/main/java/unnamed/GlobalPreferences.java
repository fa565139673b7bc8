/*
 * Process-wide holder of one SharedPreferences file, created lazily on the first getInstance call.
 * The constructor reads AppContextHolder.appContext, so that context must be set before the first
 * call, or the null check throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import kotlin.text.Regex;

public final class GlobalPreferences {

   public volatile static GlobalPreferences instance;
   public final SharedPreferences preferences;
   public static boolean enabled;

   public static GlobalPreferences getInstance() {
      if (instance == null) {
         synchronized (GlobalPreferences.class) {
            // In this double-checked locking, the second null test inside the lock stops two
            // racing threads from both constructing an instance. The volatile field makes the
            // finished instance visible to readers outside the lock.
            if (instance == null) {
               instance = new GlobalPreferences();
            }
         }
      }
      return instance;
   }

   public GlobalPreferences() {
      Context context = AppContextHolder.appContext;
      Intrinsics.checkNotNull(context);
      String separator = File.separator;
      Intrinsics.checkNotNullExpressionValue(separator, "separator");
      String replace = new Regex(separator).replace("app_log_config", "%2F");
      // The file name is the package name, then _global_, then app_log_config with any file
      // separator replaced by %2F; mode 0 is private.
      SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_global_" + replace, 0);
      Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
      this.preferences = sharedPreferences;
   }
}
