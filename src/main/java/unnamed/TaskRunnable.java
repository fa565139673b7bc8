/*
 * A Runnable whose kind picks one job over two stored objects. The jobs are showing a toast,
 * running a Callable into a TaskCompletionSource, storing a flag in an AtomicReference and waking
 * a waiter, sending screen or consent data to a remote service, or cancelling a slow Future. Each
 * run reads only the final fields.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.Toast;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zziv;
import com.google.android.gms.measurement.internal.zzkp;
import com.google.android.gms.measurement.internal.zzkx;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in run: 0 to 4 have their own cases, and any other value cancels a
     * Future.
     */
    public final int kind;

    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the arguments in reverse order: obj becomes first and taskArgument becomes second.
     */
    public TaskRunnable(TaskArgument taskArgument, Object obj, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = taskArgument;
    }

    @Override
    public final void run() {
        Object valueOf;
        switch (this.kind) {
            case 0:
                // Duration 0 is Toast.LENGTH_SHORT; the toast needs a thread with a Looper.
                Toast.makeText((Context) this.first, (String) this.second, 0).show();
                return;
            case 1:
                Callable callable = (Callable) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                // An MlKitException reaches the source unchanged; any other Exception is wrapped
                // in an MlKitException with code 13 and the original as cause. An Error escapes
                // run and leaves the source unset.
                try {
                    valueOf = callable.call();
                } catch (MlKitException e) {
                    taskCompletionSource.setException(e);
                    return;
                } catch (Exception e2) {
                    taskCompletionSource.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e2));
                    return;
                }
                taskCompletionSource.setResult(valueOf);
                return;
            case 2:
                // The value is set while holding the reference's monitor, and notify wakes one
                // thread waiting on it. The catch also notifies before rethrowing, so a waiter is
                // woken even when reading the flag fails.
                synchronized (((AtomicReference) this.first)) {
                    try {
                        ((AtomicReference) this.first).set(Boolean.valueOf(((zziv) this.second).zze().zzc(((zziv) this.second).zzg().zzad(), zzbf.zzam)));
                    } catch (Throwable th) {
                        ((AtomicReference) this.first).notify();
                        throw th;
                    }
                    ((AtomicReference) this.first).notify();
                }
                return;
            case 3:
                zzkx service = (zzkx) this.second;
                zzfl remoteService = zzkx.zza(service);
                // Without a connected service, the failure is logged and nothing is sent.
                if (remoteService == null) {
                    service.zzj().zzg().zza("Failed to send current screen to service");
                    return;
                }
                try {
                    zzkp screenInfo = (zzkp) this.first;
                    // When there is no screen info, 0 and nulls are sent with the package name.
                    if (screenInfo == null) {
                        remoteService.zza(0L, null, null, service.zza().getPackageName());
                    } else {
                        remoteService.zza(screenInfo.zzc, screenInfo.zza, screenInfo.zzb, service.zza().getPackageName());
                    }
                    // Reached only after a send that did not throw.
                    zzkx.zze(service);
                    return;
                } catch (RemoteException e3) {
                    service.zzj().zzg().zza("Failed to send current screen to the service", e3);
                    return;
                }
            case 4:
                zzo appMetadata = (zzo) this.first;
                zzkx service2 = (zzkx) this.second;
                zzfl remoteService2 = zzkx.zza(service2);
                if (remoteService2 == null) {
                    service2.zzj().zzg().zza("Failed to send consent settings to service");
                    return;
                }
                try {
                    // A null metadata object throws NullPointerException, which is not a
                    // RemoteException, so it escapes run instead of being logged.
                    Preconditions.checkNotNull(appMetadata);
                    remoteService2.zze(appMetadata);
                    zzkx.zze(service2);
                    return;
                } catch (RemoteException e4) {
                    service2.zzj().zzg().zza("Failed to send consent settings to the service", e4);
                    return;
                }
            default:
                Future future = (Future) this.first;
                // Acts only on a Future still running. cancel(true) interrupts it, then the
                // optional runnable runs on this thread.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.second;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
