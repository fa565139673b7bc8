package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.remoteconfig.thirdpart.firebase.FirebaseConfigProvider;

import java.util.concurrent.TimeUnit;

/**
 * The remote config AnalyticsEventLogger sets up: the config itself, whether it runs in debug, and
 * the handler that fetches it again every flushIntervalMillis.
 */
public final class LoggingSettings {
    public static boolean debug;
    // Firebase's own minimum fetch interval (12 hours); debug builds use 5 minutes.
    public static long flushIntervalMillis = TimeUnit.HOURS.toMillis(12L);
    public static final int flushMessage = 1;
    public static final BaseViewModel logger = create();
    public static final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what != flushMessage) {
            return false;
        }
        // Each flush fetches again and schedules the next one.
        logger.prepare();
        LoggingSettings.handler.sendEmptyMessageDelayed(flushMessage, flushIntervalMillis);
        return true;
    });

    /** When Firebase's config can't be had, a config that reports the error stands in. */
    private static BaseViewModel create() {
        try {
            return new FirebaseConfigProvider();
        } catch (Exception e) {
            return new FailedRemoteConfig(e);
        }
    }
}
