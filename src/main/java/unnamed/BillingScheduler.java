/*
 * Schedules a BillingReportWorker through WorkManager, either as a one-shot unique job or as a
 * periodic unique job, and both need a connected network. The static initializer registers a
 * screen-status listener in ScreenStatusBroadcastReceiver's shared listener map. When the screen
 * turns on while the device is not locked, or when the user unlocks it, the listener calls
 * rescheduleDefault, which replaces the one-shot job. schedule reads the application context from
 * AppContextHolder, so that holder must be set before a screen event or a direct call reaches it.
 * getCachedValue is a separate read of one string from the "PrefCommon" preferences.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.android.absbase.receiver.ScreenStatusBroadcastReceiver;
import com.android.billing.compat.internal.BillingReportWorker;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class BillingScheduler {
    public static final BillingScheduler INSTANCE = new BillingScheduler();
    public static final String PAID_KEY;
    public static final String TRIAL_START_KEY;

    static {
        TRIAL_START_KEY = "billing_start_trial";
        PAID_KEY = "billing_paid";
        // Only onScreenOn and onUserPresent act. onScreenOff and onScreenEvent are left empty, so
        // those broadcasts do not reschedule anything.
        ScreenStatusBroadcastReceiver.ScreenStatusListener screenStatusListener = new ScreenStatusBroadcastReceiver.ScreenStatusListener() {
            @Override public void onScreenOn(Context context, Intent intent) {
                Object sys = context.getSystemService("keyguard");
                KeyguardManager km = sys instanceof KeyguardManager ? (KeyguardManager) sys : null;
                // Only reschedule when the screen is not locked
                if (km == null || !km.inKeyguardRestrictedInputMode()) {
                    rescheduleDefault(BillingScheduler.INSTANCE);
                }
            }
            @Override public void onScreenOff(Context context, Intent intent) { }
            @Override public void onUserPresent(Context context, Intent intent) {
                rescheduleDefault(BillingScheduler.INSTANCE);
            }
            @Override public void onScreenEvent(Context context, Intent intent) { }
        };
        // Register the listener keyed by its hash code, dropping any earlier registration first
        Class<ScreenStatusBroadcastReceiver> companion = ScreenStatusBroadcastReceiver.class;
        ConcurrentHashMap<Integer, Object> listeners;
        synchronized (companion) {
            // The key is this anonymous listener's inherited Object hash code, so removing and
            // then adding under that key leaves at most one entry for this instance.
            int hashCode = screenStatusListener.hashCode();
            listeners = ScreenStatusBroadcastReceiver.screenStatusListeners;
            listeners.remove(Integer.valueOf(hashCode));
        }
        synchronized (companion) {
            int hashCode = screenStatusListener.hashCode();
            // If another thread put an entry under the same key between the two locked blocks, the
            // existing entry is kept and not overwritten.
            if (!listeners.containsKey(hashCode)) {
                listeners.put(hashCode, screenStatusListener);
            }
        }
    }

    /**
     * The BillingScheduler argument is not read. The call always makes a one-shot request delayed
     * 30,000 ms (30 s) that carries an interval of 3,600,000 ms (1 h).
     */
    public static void rescheduleDefault(BillingScheduler bs) {
        schedule(30000L, 3600000L, false);
    }

    public static void schedule(long delayMillis, long intervalMillis, boolean periodic) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Context context = AppContextHolder.appContext;
        if (periodic) {
            HashMap<String, Object> values = new HashMap<>();
            // The work_type value in the input data tells the two request kinds apart: 2 for the
            // periodic request, and 1 for the one-shot request below.
            values.put("work_type", 2);
            Data data = new Data.Builder().putAll(values).build();
            // WorkManager holds the interval to at least 15 minutes and the flex to at least 5
            // minutes and at most the interval.
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(BillingReportWorker.class, intervalMillis, unit)
                    .setInputData(data)
                    .setInitialDelay(delayMillis, unit)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, unit)
                    .build();
            // REPLACE means each call supersedes any earlier periodic billing work for the same
            // name.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("billing_report_periodic", ExistingPeriodicWorkPolicy.REPLACE, request);
        } else {
            HashMap<String, Object> values = new HashMap<>();
            values.put("work_type", 1);
            // The one-shot request also carries its delay and interval in the input data, so the
            // worker receives both values.
            values.put("periodic_delay", delayMillis);
            values.put("periodic_interval", intervalMillis);
            Data data = new Data.Builder().putAll(values).build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(BillingReportWorker.class)
                    .setInputData(data)
                    .setInitialDelay(delayMillis, unit)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, unit)
                    .build();
            // With REPLACE, each screen-on or unlock event cancels the pending "billing_report"
            // job and starts a new 30 s delay. Repeated events therefore push the run later
            // instead of adding more jobs.
            WorkManager.getInstance(context).enqueueUniqueWork("billing_report", ExistingWorkPolicy.REPLACE, request);
        }
    }

    public static String getCachedValue() {
        SharedPreferences sp = SharedPrefsManager.INSTANCE.castSp("PrefCommon");
        String value = sp.getString("cm_lbpsi_kdkefk", "");
        // A missing key returns the empty default, and a null result is also turned into the empty
        // string, so callers never get null.
        return value == null ? "" : value;
    }
}
