/*
 * Timed task built from a TaskConfig whose warning callback passes a fixed message about
 * long-queued tasks to zza on the object reached through service.zzj().zzu().
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkx;

public final class LongQueuedTaskWarning extends TimedTask {
    public final zzkx service;

    public LongQueuedTaskWarning(zzkx zzkx, TaskConfig taskConfig) {
        super(taskConfig);
        this.service = zzkx;
    }

    @Override
    public final void onWarning() {
        this.service.zzj().zzu().zza("Tasks have been queued for a long time");
    }
}
