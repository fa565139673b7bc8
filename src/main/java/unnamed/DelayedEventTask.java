/*
 * Runnable that captures an event name and a timestamp at construction; when run, it passes them
 * with the owner to the static zzb.zzb.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzb;

public final class DelayedEventTask implements Runnable {
    public final String eventName;
    public final long timestamp;
    public final zzb owner;

    public DelayedEventTask(zzb zzbVar, String str, long j) {
        this.eventName = str;
        this.timestamp = j;
        this.owner = zzbVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzb.zzb(this.owner, this.eventName, this.timestamp);
    }
}
