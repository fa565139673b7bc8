/*
 * Runs one of three operations on the worker that zzhn.zza returns for the given app info, chosen
 * by the action code. Every branch first calls zzr on that worker. Code 0 and unknown codes also
 * call zzl().zzt() and zzs and require a non-empty zza on the app info before passing it on.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzhn;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.measurement.internal.zzo;

public final class MeasurementTask2 implements Runnable {
    public final int action;
    public final zzo appInfo;
    public final zzhn service;

    public MeasurementTask2(zzhn service, zzo appInfo, int action) {
        this.action = action;
        this.appInfo = appInfo;
        this.service = service;
    }

    @Override
    public final void run() {
        // Code 0 ends in zza and code 1 calls zzd without the extra checks. Every other code calls
        // zzf and then zze.
        switch (this.action) {
            case 0: {
                zzhn service = this.service;
                zzhn.zza(service).zzr();
                zznc worker = zzhn.zza(service);
                worker.zzl().zzt();
                worker.zzs();
                zzo appInfo = this.appInfo;
                // checkNotEmpty throws when appInfo.zza is null or empty, so the worker call below
                // is never reached for such input.
                Preconditions.checkNotEmpty(appInfo.zza);
                worker.zza(appInfo);
                return;
            }
            case 1: {
                zzhn service = this.service;
                zzhn.zza(service).zzr();
                zzhn.zza(service).zzd(this.appInfo);
                return;
            }
            default: {
                zzhn service = this.service;
                zzhn.zza(service).zzr();
                zznc worker = zzhn.zza(service);
                worker.zzl().zzt();
                worker.zzs();
                zzo appInfo = this.appInfo;
                Preconditions.checkNotEmpty(appInfo.zza);
                worker.zzf(appInfo);
                worker.zze(appInfo);
                return;
            }
        }
    }
}
