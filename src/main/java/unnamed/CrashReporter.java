package unnamed;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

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

   /** Coroutine handler that reports an uncaught failure like report does. */
   public static CoroutineExceptionHandler getErrorHandler() {
      return new ErrorHandler();
   }

   static final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
      ErrorHandler() {
         super(CoroutineExceptionHandler.Key);
      }

      @Override
      public void handleException(CoroutineContext context, Throwable exception) {
         report(exception);
      }
   }
}
