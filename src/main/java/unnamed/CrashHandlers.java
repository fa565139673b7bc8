package unnamed;

import android.content.Context;

/**
 * The process's uncaught-exception handler: install() puts it in front of the current default
 * handler, which is kept as previousHandler; the exception callback decides whether a crash is
 * swallowed or handed on to previousHandler.
 */
public final class CrashHandlers implements Thread.UncaughtExceptionHandler {

   /** The default handler the process had when this class was loaded. */
   public static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

   private static volatile CrashHandlers instance;

   public Thread.UncaughtExceptionHandler previousHandler;
   public ExceptionCallback exceptionHandler;

   public interface ExceptionCallback {
      /** True when the exception is handled here and must not reach the previous handler. */
      boolean handleUncaughtException(Thread thread, Throwable throwable);

      void onExceptionIgnored(Thread t, Throwable e);
   }

   public static CrashHandlers getInstance(Context context) {
      if (instance == null) {
         synchronized (CrashHandlers.class) {
            if (instance == null) {
               instance = new CrashHandlers();
            }
         }
      }
      return instance;
   }

   public final synchronized void install() {
      Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
      if (current != this) {
         previousHandler = current;
         Thread.setDefaultUncaughtExceptionHandler(this);
      }
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable throwable) {
      ExceptionCallback callback = exceptionHandler;
      if (callback != null && callback.handleUncaughtException(thread, throwable)) {
         callback.onExceptionIgnored(thread, throwable);
         return;
      }
      Thread.UncaughtExceptionHandler previous = previousHandler;
      if (previous != null) {
         previous.uncaughtException(thread, throwable);
      }
   }
}
