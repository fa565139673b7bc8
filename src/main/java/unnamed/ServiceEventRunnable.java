/*
 * When run, sends one event together with app info through the service's client. With no client
 * available, it logs that the data is discarded and stops. When discardEvent is set, it sends null
 * in place of the event.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzkx;
import com.google.android.gms.measurement.internal.zzo;

public final class ServiceEventRunnable implements Runnable {

    public final boolean discardEvent;

    public final zzo appInfo;

    public final zzbd event;

    public final zzkx service;

    public ServiceEventRunnable(zzkx service, zzo appInfo, boolean discardEvent, zzbd event, String act) {
        this.appInfo = appInfo;
        this.discardEvent = discardEvent;
        this.event = event;
        this.service = service;
    }

    @Override
    public final void run() {
        zzkx service = this.service;
        zzfl client = zzkx.zza(service);
        if (client == null) {
            service.zzj().zzg().zza("Discarding data. Failed to send event to service");
            return;
        }
        zzbd eventToSend;
        if (this.discardEvent) {
            eventToSend = null;
        } else {
            eventToSend = this.event;
        }
        zzo appInfo = this.appInfo;
        // A null appInfo throws NullPointerException here, before anything is sent.
        Preconditions.checkNotNull(appInfo);
        service.zza(client, eventToSend, appInfo);
        // zze is reached only after zza returns, never on the no-client path.
        zzkx.zze(service);
    }
}
