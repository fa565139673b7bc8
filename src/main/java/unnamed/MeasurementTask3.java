/*
 * Measurement task whose run() depends on kind. Kind 0 calls zzar() on a zziv target. Any other
 * kind calls zzt() on the tracker, then calls ต, then passes a time to zzc; ต and zzc each get
 * their own elapsed-time reading.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zziv;

public final class MeasurementTask3 extends ScheduledMeasurementTask {
    public final int kind;
    public final Object target;

    public MeasurementTask3(Object target, MeasurementScope measurement, int kind) {
        super(measurement);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((zziv) target).zzar();
                return;
            default:
                com.google.android.gms.measurement.internal.ue14ue24 tracker = (com.google.android.gms.measurement.internal.ue14ue24) target;
                tracker.ด.zzt();
                tracker.ต(false, false, tracker.ด.zzb().elapsedRealtime());
                tracker.ด.zzc().zza(tracker.ด.zzb().elapsedRealtime());
                return;
        }
    }
}
