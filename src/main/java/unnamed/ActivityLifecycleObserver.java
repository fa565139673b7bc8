/*
 * Forwards activity resume and pause callbacks to a session lifecycle client held in a static
 * field, sending event code 1 on resume and 2 on pause. When no client is set at resume time, it
 * sets a static flag instead, and nothing in this class clears that flag or resends the missed
 * event. The created, started, stopped, destroyed and save-state callbacks only check their
 * arguments for null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.sessions.SessionLifecycleClient;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    public static final ActivityLifecycleObserver INSTANCE = new ActivityLifecycleObserver();
    /**
     * A shared, mutable static; each handler reads it once into a local so the null check and the
     * call use the same reference.
     */
    public static SessionLifecycleClient sessionController;
    // Set when an activity resumed before a client was available.
    public static boolean sessionPending;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        SessionLifecycleClient sessionController = ActivityLifecycleObserver.sessionController;
        // With no client the pause is simply dropped, unlike resume, which records it in the
        // pending flag.
        if (sessionController != null) {
            sessionController.sendLifecycleEvent(2);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        SessionLifecycleClient client = sessionController;
        boolean pending;
        if (client != null) {
            client.sendLifecycleEvent(1);
            pending = false;
        } else {
            pending = true;
        }
        // The flag is only ever set to true here; a later resume with a client does not reset it.
        if (pending) {
            sessionPending = true;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
