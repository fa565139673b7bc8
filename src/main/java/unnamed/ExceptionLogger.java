/*
 * Uncaught-exception handler that passes each throwable it receives, together with the tag given
 * at construction, to zza on the measurement service's zzj().zzg() chain.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzhc;

public final class ExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final zzhc measurementService;
    public final String tag;

    /**
     * A null tag makes Preconditions.checkNotNull throw here, so the tag is never null.
     */
    public ExceptionLogger(zzhc measurementService, String tag) {
        Preconditions.checkNotNull(tag);
        this.measurementService = measurementService;
        this.tag = tag;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable e) {
        this.measurementService.zzj().zzg().zza(this.tag, e);
    }
}
