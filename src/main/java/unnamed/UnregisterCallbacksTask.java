/*
 * Deferred task that removes the given activity lifecycle callbacks from the application when it
 * runs.
 */
package unnamed;

import android.app.Application;

public final class UnregisterCallbacksTask implements Runnable {
    public final Application application;
    public final LifecycleHelper.LifecycleCallbacks callback;

    /**
     * Both references are held until run, so the callbacks stay registered until the task
     * executes.
     */
    public UnregisterCallbacksTask(Application application, LifecycleHelper.LifecycleCallbacks callbacks) {
        this.application = application;
        this.callback = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callback);
    }
}
