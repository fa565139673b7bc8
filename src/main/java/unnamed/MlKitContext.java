/*
 * Process-wide holder for a ComponentRuntime. getInstance returns the static instance under LOCK,
 * get looks components up in the runtime, and getApplicationContext fetches the Context component
 * through get.
 */
package unnamed;

import com.google.firebase.components.ComponentRuntime;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

@KeepForSdk
public final class MlKitContext {
    public static final Object LOCK = new Object();
    public static MlKitContext instance;
    public ComponentRuntime componentRuntime;

    @KeepForSdk
    public static MlKitContext getInstance() {
        MlKitContext current;
        synchronized (LOCK) {
            // Throws IllegalStateException until instance has been assigned, so initialisation
            // must happen before any lookup.
            Preconditions.checkState(instance != null, "MlKitContext has not been initialized");
            current = Preconditions.checkNotNull(instance);
        }
        return current;
    }

    @KeepForSdk
    public final <T> T get(Class<T> cls) {
        // An object that is no longer the current instance counts as deleted, so stale references
        // fail here instead of reading an old runtime.
        Preconditions.checkState(instance == this, "MlKitContext has been deleted");
        Preconditions.checkNotNull(this.componentRuntime);
        return this.componentRuntime.get(cls);
    }

    @KeepForSdk
    public final Context getApplicationContext() {
        return (Context) get(Context.class);
    }
}
