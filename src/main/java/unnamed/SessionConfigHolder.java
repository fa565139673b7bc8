/*
 * A single untyped target object lets one class serve many unrelated interfaces. Each method casts
 * target to the type it needs: a Provider of a Clock, a DeferredLifecycleHelper, a RenderHolder, a
 * zzgt, a zzhj, Resources, a Bundle, a Provider2 of a TransportFactory, a PDocView or a
 * DocEditBar. An instance must therefore only receive calls that match the object it was built
 * with; any other call fails with a ClassCastException. Methods that dereference target fail on an
 * instance made with the no-argument constructor.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;

import androidx.work.impl.WorkDatabase;

import com.lanredex.pdfsdk.reader.PDocView;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzhj;
import com.zalratec.pdf.doceditbar.DocEditBar;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import kotlin.time.DurationUnit;

public final class SessionConfigHolder implements ComponentModule, FontSizeListener, SurfaceListener, SessionSettingsProvider, Provider, OnDelegateCreatedListener, zzv, zzfu {
    /**
     * The type depends on which interface the caller uses this instance through; the methods below
     * show each expected cast.
     */
    public Object target;

    public SessionConfigHolder(Object obj) {
        this.target = obj;
    }

    public SessionConfigHolder() {
    }

    public SessionConfigHolder(WorkDatabase workDatabase) {
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    @Override
    public Object get() {
        // target must be a Provider whose value is a Clock. The clock is read once for each get()
        // call.
        Clock clockLock = (Clock) ((Provider) this.target).get();
        HashMap configValues = new HashMap();
        // Three priorities are filled in: DEFAULT with (30000, 86400000) and no flags, HIGHEST
        // with (1000, 86400000) and no flags, and VERY_LOW with (86400000, 86400000) and the
        // DEVICE_IDLE flag.
        Priority priority = Priority.DEFAULT;
        Long l = 30000L;
        Long l2 = 86400000L;
        Set emptySet = Collections.emptySet();
        if (emptySet != null) {
            configValues.put(priority, new com.google.android.datatransport.runtime.scheduling.jobscheduling.ue21(l, l2, emptySet));
            Priority priority2 = Priority.HIGHEST;
            Long l3 = 1000L;
            Long l4 = 86400000L;
            Set emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                configValues.put(priority2, new com.google.android.datatransport.runtime.scheduling.jobscheduling.ue21(l3, l4, emptySet2));
                Priority priority3 = Priority.VERY_LOW;
                Long l5 = 86400000L;
                Long l6 = 86400000L;
                Set emptySet3 = Collections.emptySet();
                if (emptySet3 == null) {
                    throw new NullPointerException("Null flags");
                }
                SchedulerConfig.Flag[] flagArr = {SchedulerConfig.Flag.DEVICE_IDLE};
                Set set = Collections.unmodifiableSet(new HashSet(Arrays.asList(flagArr)));
                if (set != null) {
                    configValues.put(priority3, new com.google.android.datatransport.runtime.scheduling.jobscheduling.ue21(l5, l6, set));
                    // A null clock from the provider ends in a NullPointerException with the
                    // message "missing required property: clock".
                    if (clockLock != null) {
                        Set configuredPriorities = configValues.keySet();
                        // Every Priority constant needs an entry. With three entries filled above,
                        // this throws if Priority declares more than three constants.
                        if (configuredPriorities.size() < Priority.values().length) {
                            throw new IllegalStateException("Not all priorities have been configured");
                        }
                        new HashMap();
                        return new com.google.android.datatransport.runtime.scheduling.jobscheduling.ue15(clockLock, configValues);
                    }
                    throw new NullPointerException("missing required property: clock");
                }
                throw new NullPointerException("Null flags");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    @Override // com.google.android.gms.dynamic.OnDelegateCreatedListener
    public void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
        Object obj = this.target;
        // Hands the new delegate to the helper first, so the queued tasks run against it.
        DeferredLifecycleHelper.zac((DeferredLifecycleHelper) obj, lifecycleDelegate);
        // In list order, zaa is called on the helper before each queued task's zab runs.
        for (final LifecycleTask lifecycleTask : (LinkedList<LifecycleTask>) DeferredLifecycleHelper.zab((DeferredLifecycleHelper) obj)) {
            DeferredLifecycleHelper.zaa((DeferredLifecycleHelper) obj);
            lifecycleTask.zab();
        }
        // The queue is emptied and zad is called with null afterwards, so the same tasks do not
        // run again on a later callback.
        DeferredLifecycleHelper.zab((DeferredLifecycleHelper) obj).clear();
        DeferredLifecycleHelper.zad((DeferredLifecycleHelper) obj, null);
    }

    @Override
    public void onSuccess(Object obj) {
        Surface surface = (Surface) obj;
        // The surface is set on renderer slot 1 while holding RenderHolder's lock, so it cannot
        // interleave with other code that synchronizes on that lock.
        synchronized (((RenderHolder) this.target).lock) {
            ((RenderHolder) this.target).renderer.setSurface(1, surface);
        }
    }

    @Override
    public void onFailure(Throwable th) {
    }

    @Override // com.google.android.gms.measurement.internal.zzfu
    public void zza(zzs level, String str, List list, boolean z, boolean z2) {
        zzfy printer;
        // The level's ordinal picks a printer from zzj(). Ordinals 1 and 4 choose among three
        // printers: the first when z is true, the second when only z2 is true, and the third
        // otherwise. Ordinal 2 and any unlisted ordinal share one printer.
        switch (level.ordinal()) {
            case 0:
                printer = ((zzgt) this.target).zzj().zzc();
                break;
            case 1:
                if (z) {
                    printer = ((zzgt) this.target).zzj().zzm();
                    break;
                } else if (z2) {
                    printer = ((zzgt) this.target).zzj().zzg();
                    break;
                } else {
                    printer = ((zzgt) this.target).zzj().zzh();
                    break;
                }
            case 2:
            default:
                printer = ((zzgt) this.target).zzj().zzn();
                break;
            case 3:
                printer = ((zzgt) this.target).zzj().zzp();
                break;
            case 4:
                if (z) {
                    printer = ((zzgt) this.target).zzj().zzw();
                    break;
                } else if (z2) {
                    printer = ((zzgt) this.target).zzj().zzu();
                    break;
                } else {
                    printer = ((zzgt) this.target).zzj().zzv();
                    break;
                }
        }
        // The argument count chooses the zza overload. Lists of one to three items are passed in
        // full; an empty list, or one with four or more items, prints only str, so any extra items
        // are dropped.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    printer.zza(str);
                    return;
                } else {
                    printer.zza(str, list.get(0), list.get(1), list.get(2));
                    return;
                }
            }
            printer.zza(str, list.get(0), list.get(1));
            return;
        }
        printer.zza(str, list.get(0));
    }

    @Override
    public boolean zza() {
        zzhj zzhjVar = (zzhj) this.target;
        // True only when zae() holds and zzj().zza(3) holds; the second call is skipped when the
        // first is false.
        return zzhjVar.zzae() && zzhjVar.zzj().zza(3);
    }

    @Override
    public Resource transcode(Resource resource, DecodeOptions decodeOptions) {
        // A null resource gives null instead of a wrapped drawable resource.
        if (resource == null) {
            return null;
        }
        return new BitmapDrawableResource((Resources) this.target, resource);
    }

    @Override
    public Object cleanUp(Continuation continuation3) {
        // Nothing to release; it returns Unit at once without suspending.
        return Unit.INSTANCE;
    }

    @Override
    public SessionRestartTimeout getSessionRestartTimeout() {
        Object obj;
        Bundle bundle = (Bundle) this.target;
        // An absent key gives null. A present int is taken as seconds, so 1800 becomes a
        // 1800-second duration.
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            obj = new SessionRestartTimeout(BillingClientBuilder.toDuration(bundle.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS));
        } else {
            obj = null;
        }
        return (SessionRestartTimeout) obj;
    }

    @Override
    public Double getSamplingRate() {
        Object obj;
        Bundle bundle = (Bundle) this.target;
        // An absent key gives null rather than 0.0, so callers can tell an unset value from an
        // explicit zero.
        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            obj = Double.valueOf(bundle.getDouble("firebase_sessions_sampling_rate"));
        } else {
            obj = null;
        }
        return (Double) obj;
    }

    @Override
    public Boolean isEnabled() {
        Object objValueOf;
        Bundle bundle = (Bundle) this.target;
        // An absent key gives null rather than false, so an unset value is told apart from a
        // disabled one.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            objValueOf = Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        } else {
            objValueOf = null;
        }
        return (Boolean) objValueOf;
    }

    /**
     * Looks up the transport named "FIREBASE_APPQUALITY_SESSION" with "json" encoding on every
     * call, then sends the event at DEFAULT priority.
     */
    public void sendSessionEvent(SessionEvent sessionEvent) {
        ((TransportFactory) ((Provider2) this.target).get()).getTransport("FIREBASE_APPQUALITY_SESSION", new Encoding("json"), new DispatchAdapter2(this, 2)).send(new EventEnvelope<>(sessionEvent, Priority.DEFAULT, null), new SendOptions(20));
    }

    public void openLink(ResourceStore resourceStore) {
        LinkAction linkAction = (LinkAction) resourceStore.data;
        String str = linkAction.url;
        Integer num = linkAction.pageIndex;
        PDocView pDocView = (PDocView) this.target;
        // A non-empty url always wins over pageIndex. If no activity can handle the url, the
        // method returns without jumping to the page.
        if (str != null && !str.isEmpty()) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            Context context = pDocView.getContext();
            // Checking resolveActivity first avoids the ActivityNotFoundException that
            // startActivity throws when nothing handles the VIEW intent.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
            return;
        }
        // Reached only for a null or empty url; with no page index either, nothing happens.
        if (num != null) {
            pDocView.jumpToPage(num);
        }
    }

    @Override
    public void onFontSizeChanged(float f) {
        Object obj = this.target;
        // Restyles the bar with the cached colour and the new size before the callback runs. The
        // final 29 is passed to updateStyle$default unchanged.
        DocEditBar.updateStyle$default((DocEditBar) obj, null, DocEditBar.readCacheColor((DocEditBar) obj), null, null, null, f, 29);
        Function1 function1 = ((DocEditBar) obj).fontSizeChangedCallback;
        if (function1 != null) {
            function1.invoke(Float.valueOf(f));
        }
    }
}
