/*
 * Holds exception-handling settings in one INSTANCE built at class load, disabled and bound to the
 * main Looper; the listener and the static defaultHandler start null, and a Listener can claim an
 * exception through handleException's boolean result.
 */
package unnamed;

import android.os.Looper;

public final class ExceptionHandlerConfig {
    public static final ExceptionHandlerConfig INSTANCE;
    public static Thread.UncaughtExceptionHandler defaultHandler;
    public Listener listener;
    public boolean enabled;
    public Looper looper;

    public interface Listener {
        boolean handleException(Thread thread, Throwable th);

        void notifyException(Thread thread, Throwable th);
    }

    static {
        Looper mainLooper = Looper.getMainLooper();
        ExceptionHandlerConfig exceptionHandlerConfig = new ExceptionHandlerConfig();
        exceptionHandlerConfig.enabled = false;
        exceptionHandlerConfig.looper = mainLooper;
        INSTANCE = exceptionHandlerConfig;
    }
}
