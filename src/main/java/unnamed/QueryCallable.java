/*
 * Callable that holds a measurement service and three strings. Each call first invokes zzr on the
 * service's zza object, then returns what ร gives for name, origin and value on its zzf object.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhn;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final String name;
    public final String origin;
    public final String value;
    public final zzhn measurementService;

    public QueryCallable(zzhn measurementService, String name, String origin, String value) {
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.measurementService = measurementService;
    }

    @Override
    public final Object call() throws Exception {
        zzhn.zza(this.measurementService).zzr();
        return zzhn.zza(this.measurementService).zzf().ร(this.name, this.origin, this.value);
    }
}
