package unnamed;

import android.util.Log;

/**
 * Records a caught exception as non-fatal: it goes to AppLogger's sinks and to the device log.
 * report, recordException and logException are the same call under the names the callers use.
 */
public final class CrashReporter {

   private CrashReporter() {
   }

   public static void report(Throwable throwable) {
      Log.w("CrashReporter", "non-fatal", throwable);
      AppLogger.rootLogger.logException(throwable);
   }

   public static void recordException(Throwable throwable) {
      report(throwable);
   }

   public static void logException(Throwable throwable) {
      report(throwable);
   }
}
