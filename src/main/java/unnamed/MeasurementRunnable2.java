/*
 * Runnable that performs one of two measurement tasks, chosen by kind. Kind 0 fetches trigger URIs
 * from a connected service into a shared AtomicReference and then wakes any thread waiting on that
 * reference. Any other kind builds an "auto"-origin event from a name, a second string and a
 * bundle, and hands it to the measurement component.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzkx;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.measurement.internal.zzo;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementRunnable2 implements Runnable {
    public final int kind;
    public final Serializable reference;
    public final Object param;
    public final Bundle extras;
    public final Object owner;

    public MeasurementRunnable2(Object obj, Serializable serializable, Object obj2, Bundle bundle, int i) {
        this.kind = i;
        this.reference = serializable;
        this.param = obj2;
        this.extras = bundle;
        this.owner = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AtomicReference lock = (AtomicReference) this.reference;
                // Work runs under the reference's own monitor, so a thread waiting on it sees the
                // stored result after notify.
                synchronized (lock) {
                    try {
                        zzfl service = zzkx.zza((zzkx) this.owner);
                        // With no service connection, a failure is logged and the reference is
                        // left unchanged.
                        if (service == null) {
                            ((zzkx) this.owner).zzj().zzg().zza("Failed to get trigger URIs; not connected to service");
                        } else {
                            Preconditions.checkNotNull((zzo) this.param);
                            ((AtomicReference) this.reference).set(service.zza((zzo) this.param, this.extras));
                            // Runs only after a successful fetch and store.
                            zzkx.zze((zzkx) this.owner);
                        }
                    } catch (RemoteException e) {
                        ((zzkx) this.owner).zzj().zzg().zza("Failed to get trigger URIs; remote exception", e);
                    } finally {
                        // Notifying in finally wakes the waiter on success, on a missing service
                        // and on a remote failure alike.
                        lock.notify();
                    }
                }
                return;
            // Uses the current wall-clock time as the event time, and a null built event fails the
            // non-null check.
            default:
                ((zznc) ((InstallReferrerDetails) this.owner).appMeasurement).zza(Preconditions.checkNotNull(((zznc) ((InstallReferrerDetails) this.owner).appMeasurement).zzq().zza((String) this.reference, (String) this.param, this.extras, "auto", ((zznc) ((InstallReferrerDetails) this.owner).appMeasurement).zzb().currentTimeMillis(), false, true)), (String) this.reference);
                return;
        }
    }
}
