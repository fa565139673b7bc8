/*
 * Wraps one target object and serves many callback roles. Each method casts target to the type
 * that role needs, so an instance only works for the roles its target fits. It forwards Task
 * outcomes to a ResultHandler as Result values and updates ue15 connection state under that
 * object's lock. It also unwraps a ResultSupplier, joins items with a String target as separator,
 * forwards preference changes and dispatches events through a zznc target.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ue15;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.locks.Lock;

import kotlin.Result;
import kotlin.ResultKt;

public class InstallReferrerDetails implements SourceListener
        ,ViewTransition,Provider,OnCompleteListener,
        zabz, ResultSupplier, AnalyticsListener {

    public static Class targetClass;

    public static Method targetMethod;
    public static Method getterMethod;

    public static boolean lookupDone;
    public static boolean lookupFailed;
    public static boolean getterAvailable;

    public final Object target;

    public InstallReferrerDetails(Object target) {
        this.target = target;
    }

    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public void onComplete( Task task) {
        Exception taskException = task.getException();
        ResultHandler continuation = (ResultHandler) target;
        Object result;

        // Exception wins over cancellation: a failed task gives a failure Result, and a canceled
        // one calls cancel with no cause. Otherwise the task's result is wrapped as a success.
        if (taskException == null) {
            boolean canceled = task.isCanceled();
            if (canceled) { continuation.cancel((Throwable)null);

            } else {

                Object taskResult = task.getResult();
                result = Result.constructor_impl(taskResult);
                continuation.resumeWith(result);
            }
        } else {
            Object failure = ResultKt.createFailure(taskException);
            result = Result.constructor_impl(failure);
            continuation.resumeWith(result);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        ((View) target).setVisibility(visibility);
    }

    @Override
    public void zaa( ConnectionResult connectionResult) {

        ue15 manager = (ue15) target;
        Lock lock = manager.อธ;
        // The field is written under the manager's own lock, which finally releases even if ue15.ด
        // throws.
        lock.lock();
        try {
            manager.ภถ = connectionResult;
            ue15.ด(manager);
        } finally {
            manager.อธ.unlock();
        }
    }

    @Override
    public void zab( Bundle bundle) {
         ue15 manager = (ue15) target;
        Lock lock = manager.อธ;

        lock.lock();
        try {
            Bundle connectionHint = manager.ฮณ;
            // The first bundle becomes the stored hint as is. Later non-null bundles are merged
            // into it, and a null one leaves it unchanged.
            if (connectionHint == null) manager.ฮณ = bundle;
            else if (bundle != null) connectionHint.putAll(bundle);

            manager.ภถ = ConnectionResult.RESULT_SUCCESS;
            ue15.ด(manager);

        }  finally {

            manager.อธ.unlock();
        }
    }

    @Override
    public void zac (int i, boolean flag) {

        ue15 manager = (ue15) target;

        Lock lock = manager.อธ;
           lock.lock();

        try {
            // Only when หธ is false and ยฯ holds a successful result does this set หธ, report the
            // suspension to ย and return early. Every other path passes the call to พ and clears
            // หธ, ยฯ and ภถ.
            if (!manager.หธ) {
                ConnectionResult connection_result = manager.ยฯ;
                if (connection_result != null && connection_result.isSuccess()) {
                    manager.หธ = true;
                    manager.ย.onConnectionSuspended(i);
                    return;
                }
            }
            manager.หธ = false;
            manager.พ.zac(i, flag);
            manager.ยฯ = null;
            manager.ภถ = null;
        } finally {
                lock.unlock();
        }
    }

    @NonNull
    @Override
    public Object provide() {
        InstallReferrerDetails3 source = (InstallReferrerDetails3) ((ResultSupplier) this.target).provide();
        // A null from the supplier becomes a NullPointerException, so callers never receive null.
        if (source == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
         else {
             return source;
        }
    }

    public CharSequence toCharSequence(Object part) {
        Objects.requireNonNull(part);
        // Items that are not a CharSequence are converted with toString; a null item throws at
        // requireNonNull.
        return (CharSequence)(part instanceof CharSequence ? (CharSequence)part : part.toString());
    }

    public String joinToString(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        StringBuilder joinOnto = new StringBuilder();

        try {

            // target is the separator between items. For example, a, b, c with target "," give
            // "a,b,c", and an empty iterable gives an empty string.
            if (iterator.hasNext()) {
                ((Appendable) joinOnto).append(toCharSequence(iterator.next()));

                while(iterator.hasNext()) {
                    ((Appendable) joinOnto).append((CharSequence)(String) this.target);
                    ((Appendable) joinOnto).append(toCharSequence(iterator.next()));
                }
            }

        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return joinOnto.toString();
    }

    @Override
    public void onPreferenceChanged(@NonNull String keyRecord, @Nullable Integer rtype) {

        SourceReporter instance = SourceReporter.INSTANCE;
        Object dest = SharedPrefsManager.INSTANCE.castSp("PrefCommon");
        String src = ((SharedPreferences)dest).getString("keyssIUM", "");

        // When keyssIUM in PrefCommon holds a non-empty string, SourceReporter is enabled before
        // forwarding, even when target is null.
        if (!TextUtils.isEmpty(src == null ? "" : src)) instance.setEnabled(true);

        if (this.target == null) return;
            else ((SourceListener)this.target).onPreferenceChanged(keyRecord, rtype);

    }

    @Override
    public void attach(@NonNull ViewGroup parent, @NonNull View item) { }

    public InstallReferrerDetails(String separator) {

        // Dereferencing separator makes a null separator fail here with NullPointerException.
        separator.getClass();
        this.target = separator;
    }

    @Override
    public void onEvent(@Nullable String appId, @NonNull String name, @Nullable Bundle bundle) {
        if (TextUtils.isEmpty(appId)) {
            // An empty or null appId drops the event, passing a message with its name on only when
            // zznc.zza returns an object. A known appId posts a MeasurementRunnable2 through
            // zzl().zzb.
            if (zznc.zza((zznc) target) == null) {
                return;
            } else {
                zznc.zza((zznc) target).zzj().zzg().zza("AppId not known when logging event", name);
                return;
            }
        } else {
            ((zznc) target).zzl().zzb(new MeasurementRunnable2(this,appId, name, bundle, 1));
        }
    }

    public InstallReferrerDetails(InstallReferrerDetails reference) {

        // Only a String target can be copied; any other type fails the cast.
        this.target = (String) reference.target;
    }

}
