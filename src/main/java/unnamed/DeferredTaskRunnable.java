/*
 * Wraps one of several deferred actions in a single Runnable chosen by kind, with target and
 * payload cast inside run to the types that kind expects. Kind 0 opens an OCR result screen from
 * an edit screen, and kind 1 passes a time value to its handler. Kinds 2 to 5 call into
 * measurement classes, and every other kind logs a fixed billing result and then reports it to a
 * listener. A caller must pair kind with matching objects, because a mismatch surfaces as
 * ClassCastException only when run executes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzhn;
import com.google.android.gms.measurement.internal.zziv;
import com.google.android.gms.measurement.internal.zzkx;
import com.google.android.gms.measurement.internal.zzo;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.ocr.OCRResultFragment;

import java.util.ArrayList;

public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * This constructor keeps target and payload in the order given, unlike the three-argument one
     * below.
     */
    public DeferredTaskRunnable(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each kind runs a different deferred action on target with payload.
        switch (kind) {
            case 0:
                {
                    // Kind 0: target is the edit fragment and payload the list of edit data; the
                    // arguments bundle carries the page, record id, add-page flag, that list and
                    // the sign paths as a String array.
                    EditFragment fragment = (EditFragment) target;
                    ArrayList list = fragment.collectSignPaths();
                    int i = fragment.currentPage;
                    long l = fragment.recordId;
                    boolean z = fragment.historyItemAddPage;
                    ArrayList list1 = (ArrayList) payload;
                    Intrinsics.checkNotNullParameter(list1, "editDatas");
                    OCRResultFragment ocrFragment = new OCRResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("page_ard", i);
                    bundle.putLong("id_ard", l);
                    bundle.putBoolean("historyitemaddpage_ard", z);
                    bundle.putParcelableArrayList("key_final_bitmap_datas", list1);
                    // toArray with an empty array allocates one of the list's size; an element
                    // that is not a String fails with ArrayStoreException.
                    bundle.putStringArray("key_filter_name_datas", (String[]) list.toArray(new String[0]));
                    ocrFragment.setArguments(bundle);
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when this runs.
                    FragmentActivity activity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    androidx.fragment.app.ue14.ม(activity, ocrFragment, false, 0, 126);
                    return;
                }
            case 1:
                {
                    // Kind 1 hands the time value and Unit.INSTANCE to the handler held in
                    // payload.
                    TimeValue time = (TimeValue) target;
                    Unit unit = Unit.INSTANCE;
                    ((TimeValueHandler) payload).handle(time, unit);
                    return;
                }
            case 2:
                {
                    zzhn measurement = (zzhn) target;
                    zzhn.zza(measurement).zzr();
                    zzhn.zza(measurement).zzc((zzo) payload);
                    return;
                }
            case 3:
                zziv.zzb((zziv) target, (Bundle) payload);
                return;
            case 4:
                {
                    Boolean value = (Boolean) payload;
                    zziv.zza((zziv) target, value, true);
                    return;
                }
            case 5:
                {
                    zzo params = (zzo) payload;
                    zzkx host = (zzkx) target;
                    zzfl service = zzkx.zza(host);
                    // Kind 5: with no service the failure is logged and nothing is sent; a
                    // RemoteException from the call is logged the same way instead of escaping
                    // run.
                    if (service == null) {
                        host.zzj().zzg().zza("Failed to send measurementEnabled to service");
                    } else {
                        try {
                            // A null params throws NullPointerException here, before the service
                            // is called; zze runs only after a call that did not throw.
                            Preconditions.checkNotNull(params);
                            service.zzg(params);
                            zzkx.zze(host);
                        } catch (RemoteException e) {
                            host.zzj().zzg().zza("Failed to send measurementEnabled to the service", e);
                        }
                    }
                    return;
                }
            default:
                {
                    BillingClientWrapper wrapper = (BillingClientWrapper) payload;
                    // Throws NullPointerException when payload is null, before the event is logged
                    // or the listener is called.
                    wrapper.getClass();
                    com.android.billingclient.api.ue15 result = com.android.billingclient.api.ue21.ฤ;
                    // The same result object is logged and then passed to the listener, so both
                    // see the same outcome.
                    wrapper.logBillingEvent(BillingLogPayloads.createLogEvent(24, 3, result));
                    ((BillingResultListener) target).onBillingResult(result);
                    return;
                }
        }
    }

    /**
     * Unlike the four-argument constructor, this one stores its first argument as payload and its
     * second as target.
     */
    public DeferredTaskRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.payload = target;
        this.target = payload;
    }
}
