/*
 * Loads a named remote configuration on its own HandlerThread, driven by two message kinds. A
 * config message reads the cached copy from the app's files directory while cacheTime is 0 (or the
 * subclass's default text when there is no cache file), hands the text to parseConfig, then
 * schedules a fetch message when forced or when the cached server time is older than
 * cacheDuration. A fetch message, guarded by loading and the gap since lastAttemptTime, retries
 * after RETRY_DURATION while the network is down until its attempt count runs out, then reports a
 * ConfigError to listener. loading, fetchState and lastAttemptTime change only under the instance
 * lock.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.util.HashMap;
import java.util.Objects;

public abstract class RemoteConfigLoader implements Handler.Callback {
    public final String configName;
    public final String remoteUrl;
    public final long cacheDuration;
    /**
     * Optional; notified only when the last fetch attempt finds no network.
     */
    public ErrorListener listener;
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * True while a fetch attempt is in progress; a fetch message that sees it set does nothing.
     */
    public boolean loading;
    public long lastAttemptTime;
    /**
     * 0 until the cache or default config is read; reset to 0 after a failed cache read so the
     * next config message reads again.
     */
    public long cacheTime;
    /**
     * Timestamp read from the first 8 bytes of the cache file; stays 0 when the default config is
     * used.
     */
    public long serverTime;
    public int fetchState;
    public String cacheFileName;
    private static final int MSG_HANDLE_RETRY = 1;
    private static final int MSG_HANDLE_CONFIG = 2;
    private static final long CACHE_DURATION = 28800000; // ms
    /**
     * 10 minutes: both the minimum gap between unforced attempts and the delay before a retry.
     */
    private static final long RETRY_DURATION = 600000; // ms

    public interface ErrorListener {
        void onFailure(ConfigError error);
    }

    /*
     * fetch state
     */
    private static final int FETCH_STATE_TRY = 1; // loading
    private static final int FETCH_STATE_EXECUTED = 2; // retry scheduled
    private static final int FETCH_STATE_FINISHED = 3; // failed too many times

    /**
     * Throws on an empty url. The cache file name comes from url.hashCode().
     */
    public RemoteConfigLoader(String name, String url) {
        Intrinsics.checkNotNullParameter(url, "remoteUrl");
        this.configName = name;
        this.remoteUrl = url;
        cacheFileName = null;
        cacheDuration = CACHE_DURATION;

        if (url.length() == 0) {
            throw new IllegalStateException("url is null or empty");
        }
        // The url hash helper is not in the tree; the code's own fallback, the url's hashCode,
        // names the cache file.
        cacheFileName = String.valueOf(url.hashCode());
        ensureHandler();
        // Posting the config message with no delay starts the first cache read on the worker
        // thread; the abstract methods are called there, not on the constructing thread.
        scheduleMessage(MSG_HANDLE_CONFIG, 0, 0, 0);
    }

    /**
     * Restarts the worker thread if it was never started or has died, and rebuilds handler
     * whenever its looper is not that thread's looper, so later messages go to a live thread.
     */
    public final void ensureHandler() {
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new HandlerThread(configName + "onlineConfigThread");
            handlerThread.start();
        }
        if (!Intrinsics.areEqual(handlerThread != null ? handlerThread.getLooper() : null, handler != null ? handler.getLooper() : null)) {
            handler = new Handler(handlerThread.getLooper(), this);
        }
    }

    public abstract String parseConfig(String config);

    @Override
    public final boolean handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        int retry;
        if (msg.what == MSG_HANDLE_RETRY) {
            if (handler != null) {
                handler.removeMessages(MSG_HANDLE_RETRY);
            }
            // arg1 is the number of attempts left, and arg2 equal to 1 forces the attempt past the
            // time gap.
            retry = msg.arg1;
            final boolean force = msg.arg2 == 1;

            synchronized (this) {
                if (loading) {
                    return false;
                }
                long now = System.currentTimeMillis();
                // Without force, attempts are at least RETRY_DURATION (10 minutes) apart, measured
                // from lastAttemptTime.
                if (force || now - lastAttemptTime >= RETRY_DURATION) {
                    loading = true;
                    // A pending retry chain keeps the EXECUTED state; otherwise the state becomes
                    // TRY.
                    if (fetchState != FETCH_STATE_EXECUTED) {
                        fetchState = FETCH_STATE_TRY;
                    }
                    lastAttemptTime = System.currentTimeMillis();
                    if (!DeviceUtils.isNetworkConnected()) {
                        Exception e = new Exception("Network error");
                        Objects.toString(e);
                        loading = false;
                        // Worked case: a chain started with 3 attempts fails at 3, reschedules
                        // with 2, fails, reschedules with 1, then 1 - 1 = 0 ends it as FINISHED
                        // and notifies the listener with code 1000.
                        if (retry - 1 > 0) {
                            // The retry carries arg2 0, so it is unforced, and its 10-minute delay
                            // matches the required gap since lastAttemptTime.
                            scheduleMessage(MSG_HANDLE_RETRY, retry - 1, 0, RETRY_DURATION);
                            fetchState = FETCH_STATE_EXECUTED;
                        } else {
                            fetchState = FETCH_STATE_FINISHED;
                            if (listener != null) {
                                listener.onFailure(new ConfigError(1000, String.valueOf(e)));
                            }
                        }
                    } else {
                        Objects.toString(getRequestParams());
                    }
                }
            }
            return false;
        }
        if (msg.what == MSG_HANDLE_CONFIG) {
            if (handler != null) {
                handler.removeMessages(MSG_HANDLE_CONFIG);
            }
            // The cache is read only while cacheTime is 0, so later config messages skip straight
            // to the fetch decision.
            if (cacheTime == 0) {
                File file;
                InputStream inputStream = null;
                String fileName = cacheFileName;
                Context appContext = AppContextHolder.appContext;
                // AppContextHolder.appContext must be set before this message is handled; a null
                // context throws here.
                Intrinsics.checkNotNull(appContext);

                int readState = 0;
                // set when the broken cache file was dropped and a reload was scheduled
                boolean reloading = false;
                String content = null;
                DataInputStream dataInputStream = null;
                try {
                    if (!TextUtils.isEmpty(fileName)) {

                        file = new File(appContext.getFilesDir(), fileName);
                    } else {
                        file = null;
                    }
                    // No file name or no file falls back to the subclass's default text (empty
                    // when it returns null), marked by readState 1 so no timestamp is read.
                    if (file == null || !file.exists()) {
                        String defaultConfig = getDefaultConfig();
                        if (defaultConfig == null) {
                            defaultConfig = "";
                        }
                        inputStream = new StringBufferInputStream(defaultConfig);
                        readState = 1;
                        AnalyticsLogger.logEvent("fun", "remoteData", "readfile", "default");
                    } else {
                        inputStream = new FileInputStream(file);
                        AnalyticsLogger.logEvent("fun", "remoteData", "readfile", "local");
                    }
                    dataInputStream = new DataInputStream(inputStream);
                    // Set before reading, so a failed read of the default text still counts as
                    // read and is not retried.
                    cacheTime = System.currentTimeMillis();
                    if (readState == 0) {
                        // Cache file layout: an 8-byte big-endian long server time, then the
                        // config text; a file shorter than 8 bytes throws EOFException and takes
                        // the reload path below.
                        serverTime = dataInputStream.readLong();
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = dataInputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        } else {
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                    }
                    content = byteArrayOutputStream.toString();
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsLogger.logEvent("fun", "remoteData", "error_" + configName, "locall_read:" + e.getMessage());
                    // Only a broken cache file is reloaded: it is deleted and another config
                    // message is scheduled, which reads the default text once the file is gone.
                    if (readState == 0) {
                        reloading = true;
                        try {
                            Context appContext2 = AppContextHolder.appContext;
                            Intrinsics.checkNotNull(appContext2);
                            File cacheFile = new File(appContext2.getFilesDir(), fileName);
                            if (cacheFile.exists()) {
                                cacheFile.delete();
                            }
                            cacheTime = 0;
                            ensureHandler();
                            scheduleMessage(MSG_HANDLE_CONFIG, 0, 0, 0);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                }
                if (!reloading && content != null && content.length() != 0) {
                    parseConfig(content);
                }
            }
            if (msg.arg1 == 1) {
                retry = 1;
            } else {
                retry = 0;
            }
            synchronized (this) {
                ensureHandler();
                // Example: with the default config serverTime is 0, so now - 0 exceeds 8 hours and
                // a fetch with 3 attempts is scheduled; a cache written under 8 hours ago
                // schedules nothing unless forced.
                if (!loading && fetchState != FETCH_STATE_TRY && (retry != 0 || System.currentTimeMillis() - serverTime > cacheDuration)) {
                    scheduleMessage(MSG_HANDLE_RETRY, 3, retry, 0);
                }
            }
        }
        return false;
    }

    public abstract String getDefaultConfig();

    /**
     * Removing pending messages of the same kind first keeps at most one of each queued, so a new
     * request replaces an older one and its delay.
     */
    public final void scheduleMessage(int what, int arg1, int arg2, long delayMillis) {
        ensureHandler();
        if (handler == null) {
            return;
        }
        handler.removeMessages(what);
        Message obtainMessage = handler.obtainMessage(what, arg1, arg2);
        Intrinsics.checkNotNullExpressionValue(obtainMessage, "handler.obtainMessage(what, arg1, arg2)");
        handler.sendMessageDelayed(obtainMessage, delayMillis);
    }

    public abstract HashMap getRequestParams();

    /** True when the server's configs are newer than the given time. */
    public final boolean isStale(long time) {
        return serverTime > time;
    }

    public static final class ConfigError {
        public final int code;
        public final String message;

        @Override
        public final String toString() {
            return "code: " + this.code + " msg: " + this.message;
        }

        public ConfigError(int code, String message) {
            this.code = code;
            this.message = message.length() == 0 ? "unknown error" : message;
        }

        static {
            new ConfigError(1001, "Network error");
            new ConfigError(1002, "Internal error");
            new ConfigError(1003, "Request too often");
            new ConfigError(1004, "No data, Try again later");
            new ConfigError(1004, "Invalid parameters");
        }
    }
}
