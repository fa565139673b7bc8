/*
 * For each string received, measures milliseconds since the cleaner's startTime and passes a
 * LogTask built from the controller, that elapsed time and the string to a member of the
 * controller.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.ue2c;

public final class LogListener implements StringCallback {
    public final CacheCleaner source;

    public LogListener(CacheCleaner cacheCleaner) {
        this.source = cacheCleaner;
    }

    @Override
    public final void onValue(String str) {
        CacheCleaner cacheCleaner = this.source;
        // getClass here works only as a null check: a null source, or a null controller below,
        // throws NullPointerException.
        cacheCleaner.getClass();
        long elapsed = System.currentTimeMillis() - cacheCleaner.startTime;
        ue2c controller = cacheCleaner.controller;
        controller.getClass();
        LogTask logTask = new LogTask(controller, elapsed, str);
        controller.ะ.ต(logTask);
    }
}
