/*
 * A runnable that passes a stored time value to a static measurement service method, binding both
 * values at construction so they can be used later.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzmh;

public final class MeasurementTask implements Runnable {
    public final zzmh service;
    public final long time;

    public MeasurementTask(zzmh zzmhVar, long j) {
        this.time = j;
        this.service = zzmhVar;
    }

    @Override
    public final void run() {
        zzmh.zzb(this.service, this.time);
    }
}
