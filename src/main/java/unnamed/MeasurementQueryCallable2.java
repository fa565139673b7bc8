/*
 * Callable that, on each call(), first invokes zzr() on the object zzhn.zza returns for the stored
 * service. It then returns the result of a lookup on that object's zzf() with the stored appId,
 * origin and name.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhn;

import java.util.concurrent.Callable;

public final class MeasurementQueryCallable2 implements Callable {
    public final String appId;
    public final String origin;
    public final String name;
    public final zzhn service;

    /**
     * The constructor takes the service first, then appId, origin and name.
     */
    public MeasurementQueryCallable2(zzhn zzhnVar, String str, String str2, String str3) {
        this.appId = str;
        this.origin = str2;
        this.name = str3;
        this.service = zzhnVar;
    }

    @Override
    public final Object call() throws Exception {
        zzhn zzhnVar = this.service;
        zzhn.zza(zzhnVar).zzr();
        return zzhn.zza(zzhnVar).zzf().ถย(this.appId, this.origin, this.name);
    }
}
