/*
 * Exposes an activity's lifecycle through the LifecycleOwner interface, so lifecycle-aware code
 * can observe the activity through this wrapper.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ActivityLifecycleOwner implements LifecycleOwner {
    /**
     * Declared as Activity, but the constructor only accepts a ComponentActivity, which
     * getLifecycle depends on.
     */
    public final Activity activity;

    public ActivityLifecycleOwner(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final Lifecycle getLifecycle() {
        // The result is cast to LifecycleRegistry, so an activity whose lifecycle is some other
        // Lifecycle type makes this throw ClassCastException.
        LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) ((ComponentActivity) this.activity).getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycleRegistry, "<get-lifecycle>(...)");
        return lifecycleRegistry;
    }
}
