/*
 * Callable that, when run, calls zzr() on the object zzhn.zza returns for the held service, then
 * returns a new zzaj built from that object's zza lookup of the request's zza field.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzhn;
import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.Callable;

public final class AppMeasurementCallable implements Callable {
    public final zzo request;
    public final zzhn service;

    public AppMeasurementCallable(zzhn service, zzo request) {
        this.request = request;
        this.service = service;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        zzhn.zza(this.service).zzr();
        return new zzaj(zzhn.zza(this.service).zza(this.request.zza));
    }
}
