package unnamed;

import android.util.Log;

/**
 * Crash callback of debuggable builds: writes the crash to the log and lets it go on to the
 * previous handler.
 */
public final class CrashLogger implements CrashHandlers.ExceptionCallback {

   @Override
   public boolean handleUncaughtException(Thread thread, Throwable throwable) {
      Log.e("CrashLogger", "uncaught exception in " + thread.getName(), throwable);
      return false;
   }

   @Override
   public void onExceptionIgnored(Thread t, Throwable e) {
   }
}
