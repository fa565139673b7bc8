/*
 * Defers a lookup keyed by appId: call() first runs zzr() on the object from zzhn.zza(service),
 * then returns zzf().ฦอ(appId) from that same object.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhn;

import java.util.concurrent.Callable;

public final class AppIdCallable implements Callable {
    public final String appId;
    public final zzhn service;

    public AppIdCallable(zzhn zzhnVar, String str) {
        this.appId = str;
        this.service = zzhnVar;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        zzhn.zza(this.service).zzr();
        return zzhn.zza(this.service).zzf().ฦอ(this.appId);
    }
}
