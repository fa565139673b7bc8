/*
 * A Runnable that defers a call to the static zzb.zza, passing the stored zzb and the timestamp
 * captured at construction, until some executor runs it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzb;

public final class MeasurementRunnable implements Runnable {
    public final long timestamp;
    public final zzb measurement;

    public MeasurementRunnable(zzb measurement, long timestamp) {
        this.timestamp = timestamp;
        this.measurement = measurement;
    }

    @Override
    public final void run() {
        zzb.zza(this.measurement, this.timestamp);
    }
}
