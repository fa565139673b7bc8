/*
 * Cache of per-name entries built from a measurement store.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgt;

public final class EventNameCache extends MemoryCache {
    public final zzgt measurement;

    public EventNameCache(zzgt measurementStore) {
        super(20);
        this.measurement = measurementStore;
    }

    @Override 
    public final Object create(Object obj) {
        String str = (String) obj;
        Preconditions.checkNotEmpty(str);
        return zzgt.zza(this.measurement, str);
    }
}
