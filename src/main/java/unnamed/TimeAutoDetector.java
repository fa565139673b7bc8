/*
 * Tracks whether the device clock is set automatically and, when it is not, checks the clock
 * against a saved baseline. checkAutoTime reads the auto_time global setting and logs it. While
 * automatic time is on, it records wall-clock and elapsed-realtime baselines if either is still
 * zero. The listener reruns it on each time change. With automatic time off, it dispatches a
 * NetworkTimeTask when no baseline exists, or otherwise compares clock drift against thirty
 * minutes and logs the outcome. All state lives in static fields shared across calls.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import com.android.absbase.receiver.TimeChangedReceiver;


public final class TimeAutoDetector {
    public static long currentTimeBase;
    public static long elapsedRealtimeBase;
    /**
     * Zero until set; 3 after automatic time is seen, and 1 once a network check has been
     * dispatched, which blocks further dispatches until automatic time is seen again.
     */
    public static int autoTimeState;
    public static TimeChangedReceiver receiver;
    public static final TimeAutoDetector INSTANCE = new TimeAutoDetector();
    public static boolean autoTimeEnabled = true;

    public static final TimeChangedReceiver.TimeChangeListener timeChangedListener = new TimeChangedReceiver.TimeChangeListener() {
        @Override // com.android.absbase.receiver.TimeChangedReceiver.TimeChangeListener
        public void onTimeChanged() {
            TimeAutoDetector.checkAutoTime();
        }
    };
    /**
     * The pages whose Date header NetworkTimeTask reads. Their addresses are hidden strings in the
     * code; here they come from the setting "timeautodetector.probes" (comma-separated), which
     * points at this machine by default.
     */
    public static final String[] probeUrls =
            System.getProperty("timeautodetector.probes", "http://127.0.0.1/").split(",");

    public static void checkAutoTime() {
        boolean autoTime;
        Context ctx = AppContextHolder.appContext;
        Intrinsics.checkNotNull(ctx);
        // A missing setting counts as off, through the default 0.
        autoTime = Settings.Global.getInt(ctx.getContentResolver(), "auto_time", 0) == 1;
        if (autoTime) {
            logAutoTimeState(true);
            autoTimeEnabled = true;
            autoTimeState = 3;
            // Baselines are kept while both are nonzero, so later drift is measured from the first
            // moment automatic time was seen.
            if (currentTimeBase == 0 || elapsedRealtimeBase == 0) {
                currentTimeBase = System.currentTimeMillis();
                elapsedRealtimeBase = SystemClock.elapsedRealtime();
            }
        } else {
            logAutoTimeState(false);
            autoTimeEnabled = false;
        }
        // Reached only when the setting is off; autoTimeEnabled is reset to true and ends false
        // only if the drift test fails.
        if (!autoTimeEnabled) {
            autoTimeEnabled = true;
            if (autoTimeState != 1) {
                if (currentTimeBase == 0 || elapsedRealtimeBase == 0) {
                    autoTimeState = 1;
                    EventBus.dispatch(new NetworkTimeTask(2));
                } else {
                    long currentElapsedTime = SystemClock.elapsedRealtime();
                    long currentTime = System.currentTimeMillis();
                    // Drift is the change in wall clock minus elapsed realtime since the baseline.
                    // With baselines 1,000,000 and 10,000 and current values 1,700,000 and
                    // 700,000, it is |990,000 − 1,000,000| = 10,000 ms, which is under the limit.
                    long diff = Math.abs((currentTimeBase - elapsedRealtimeBase) - currentTime + currentElapsedTime);
                    // 1,800,000 ms is thirty minutes.
                    if (diff < 1800000) {
                        logAutoTimeEvent("save", true);
                        autoTimeEnabled = true;
                    } else {
                        logAutoTimeEvent("save", false);
                        autoTimeEnabled = false;
                    }
                }
            }
        }
    }

    public static void logAutoTimeEvent(String param, boolean autoTimeEnabled2) {
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        // Both values are prefixed with the flag, such as "true_save"; the region comes from
        // DeviceUtils.
        AnalyticsLogger.logEventWithParams("as", "time_auto_2", new String[]{"auto", autoTimeEnabled2 + "_" + param, "country", autoTimeEnabled2 + "_" + DeviceUtils.getRegion(context)});
    }

    public static void logAutoTimeState(boolean autoTime) {
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        AnalyticsLogger.logEventWithParams("as", "time_auto_1", new String[]{"auto", String.valueOf(autoTime), "country", autoTime + "_" + DeviceUtils.getRegion(context)});
    }
}
