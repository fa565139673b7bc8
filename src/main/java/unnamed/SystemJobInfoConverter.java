/*
 * Builds and holds the component name of WorkManager's SystemJobService for this app, along with
 * the config object it was given.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint("ClassVerificationFailure")
public final class SystemJobInfoConverter {
    public final Intrinsics config;
    public final ComponentName componentName;

    static {
        TagFactory.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context, Intrinsics config) {
        this.config = config;
        // The component takes its package from the application context, so any context of this app
        // yields the same name.
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
