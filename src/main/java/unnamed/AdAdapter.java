/*
 * Base for one ad network's adapter: it drives a load from request to expiry and reports each step
 * to a StatusCallback listener and to analytics. onMessage checks the config switch and unit id,
 * arms a Timer timeout and hands the request to the main thread. The outcome arrives through
 * onAdLoaded or fail. If the timeout fires first, the load is failed and state becomes 7, so a
 * late result is dropped through clearAd. show2 and click each count once per loaded ad, and
 * isAdValid treats an ad as expired 45 minutes after loading.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.absbase.ui.view.BaseAdView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AdAdapter implements ModuleHost {
    public StatusCallback listener;
    public String unitId;
    public Object adObject;
    /**
     * Lifecycle code set in this class: 1 loading, 2 failed, 3 loaded, 4 shown, 5 clicked, 6 reset
     * or cleared, 7 timed out.
     */
    public int state;
    public boolean shown;
    public boolean clicked;
    /**
     * Millis when the current ad loaded, set by onAdLoaded and zeroed by clearAd.
     */
    public long loadTime;
    public final long expireTime;
    // In debug builds the tag is built on each state change
    public final boolean debugEnabled;
    /**
     * Load timeout in millis; onMessage arms the timer only when this is above zero.
     */
    public long timeoutMillis;
    /**
     * Pending timeout or null; onMessage replaces it and cancelTimeout cancels and clears it.
     */
    public Timer timer;
    public final NoOpAdListener2 tracker;

    public AdAdapter() {
        this(0);
    }

    /**
     * The argument is unused; both constructors end with the same defaults.
     */
    public AdAdapter(int ignored) {
        expireTime = 2700000L; // 45 minutes
        debugEnabled = AppContextHolder.isDebuggable();
        timeoutMillis = 30000L;
        tracker = new NoOpAdListener2();
    }

    /**
     * Runs the task inline when the caller is already on the main looper's thread, otherwise posts
     * it through MainHandler.handler and returns without waiting.
     */
    public static void runOnMainThread(@NonNull Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            MainHandler.handler.post(runnable);
        }
    }

    public void logIfDebug() {
        if (debugEnabled) getTag();
    }

    @Override
    public int getVersion() {
        return 0;
    }

    public abstract void requestAd();

    /**
     * Logs an "ad"/"source" event with the user-type validity and the buyer source ("unknown" when
     * null); with tag "0", unit "u1" and action "fill", uid is "0_[u1]_fill" and source is
     * "0_fill".
     */
    public final void trackEvent(String unitId, String action) {
        String tag = getTag();
        UserSourceManager source = UserSourceManager.INSTANCE;
        String valid = source.isValidType(source.getSourceType()) + "";
        String buyUser = source.getSource();
        AnalyticsLogger.logEvent(
                "ad",
                "source",
                "usertype", valid,
                "buyuser", buyUser == null ? "unknown" : buyUser,
                "uid", tag + "_[" + unitId + "]_" + action,
                "source", tag + "_" + action
        );
    }

    /**
     * Calling it twice does no harm, because a null timer is skipped; it is synchronized on the
     * adapter.
     */
    public final synchronized void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * Returns to state 6 and calls the listener's onLoadStart on the calling thread.
     */
    public final void reset() {
        if (debugEnabled) getTag();
        state = 6;
        tracker.getClass();
        if (listener != null) listener.onLoadStart();
    }

    /**
     * The tag is the ad type from getVersion as text, for example "0" when a subclass keeps the
     * base version.
     */
    public final String getTag() {
        return getVersion() + "";
    }

    public final void fail(@NonNull String o) {
        String errorMsg = o;
        // A load that already timed out is discarded
        if (state == 7) {
            clearAd();
            return;
        }
        // Cancelling first stops a pending timeout from failing this same load a second time.
        cancelTimeout();
        if (debugEnabled) getTag();
        reportError(errorMsg);
        state = 2;
        if (listener != null) listener.showMessage(errorMsg);
        tracker.getClass();
    }

    public void onBannerAttached(BaseAdView adView) {
    }

    /**
     * Frees what the network's ad holds; the cache calls it when the adapter is dropped. Nothing
     * here; each network's adapter frees its own ad.
     */
    public void destroy() {
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void onAdViewReady(@NonNull View view, View nativeAdView, List<? extends View> clickableViews, AdParams params) {
        if (debugEnabled) getTag();
    }

    public abstract void onShown();

    public void onAdReady() {
        if (debugEnabled) getTag();
    }

    /**
     * Returns the adapter to state 6 with no listener, unit id or ad. When an ad was held,
     * requestAd runs first through runOnMainThread: on the main thread it runs before the fields
     * are cleared, and from any other thread it is posted.
     */
    public final void clearAd() {
        Object ad = adObject;
        if (ad != null) {
            // The adapter's request runs again on the main thread; a failure there is swallowed.
            runOnMainThread(() -> {
                try {
                    requestAd();
                } catch (Exception e) {
                }
            });
        }
        // With the listener gone, later callbacks of this adapter reach no earlier caller.
        listener = null;
        unitId = null;
        adObject = null;
        state = 6;
        shown = false;
        clicked = false;
        loadTime = 0L;
        cancelTimeout();
    }

    /**
     * Valid only while an ad object is held and its age is below getExpireTime(); an ad loaded
     * 2,699,999 ms ago is valid, one loaded 2,700,000 ms ago is not.
     */
    public final boolean isAdValid() {
        if (adObject == null) {
            boolean valid = false;
            if (debugEnabled) getTag();
            return valid;
        }
        boolean valid = (System.currentTimeMillis() - loadTime) < getExpireTime();
        if (debugEnabled) getTag();
        return valid;
    }

    /**
     * Reported once per load: shown is cleared only by onAdLoaded and clearAd, so a repeat call in
     * between only logs.
     */
    public final synchronized void show2() {
        if (shown) {
            if (debugEnabled) getTag();
            return;
        }
        if (debugEnabled) getTag();
        trackEvent(unitId, "show");
        state = 4;
        if (listener != null) listener.onRetry();
        tracker.getClass();
        shown = true;
    }

    /**
     * Stores the network's ad, starts its expiry window, logs a fill and hands this adapter to the
     * listener's onResult.
     */
    public final void onAdLoaded(@NonNull Object object) {
        // A load that already timed out is discarded
        if (state == 7) {
            clearAd();
            return;
        }
        cancelTimeout();
        // A fresh load lets show2 and click report again.
        shown = false;
        clicked = false;
        // Start of the window that isAdValid measures against getExpireTime().
        loadTime = System.currentTimeMillis();
        if (debugEnabled) getTag();
        trackEvent(unitId, "fill");
        state = 3;
        adObject = object;
        if (listener != null) listener.onResult(this);
        tracker.getClass();
    }

    /**
     * Starts a load for unitId. A disabled ad type or an empty id ends in fail before any timer is
     * armed.
     */
    @Override
    public void onMessage(@NonNull String unitId) {
        int adType = getVersion();
        ServiceType.AdTypeFlags flags = ServiceRegistrar.service;
        boolean enabled;
        if (flags != null) {
            // A type missing from the map counts as enabled, as does a missing flags service.
            enabled = (Boolean) flags.enabledByType.getOrDefault(adType, Boolean.TRUE);
        } else {
            enabled = true;
        }
        if (!enabled) {
            fail("config switch off");
            return;
        }
        // The switch is checked first, so a disabled type reports "config switch off" even when
        // the id is empty.
        if (TextUtils.isEmpty(unitId)) {
            fail("unit id is null");
            return;
        }
        state = 1;
        this.unitId = unitId;
        if (debugEnabled) getTag();
        // An old timer is cancelled before the new one, so each load has one pending timeout.
        if (timeoutMillis > 0) {
            try {
                cancelTimeout();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public final void run() {
                        // The timeout work goes through EventBus instead of running on the Timer
                        // thread: it fails the load with "timeout", then sets state 7 so a late
                        // onAdLoaded or fail is discarded.
                        EventBus.dispatch(new EventBus(0L, 1) {
                            @Override
                            public final void run() {
                                AdAdapter.this.cancelTimeout();
                                AdAdapter.this.fail("timeout");
                                AdAdapter.this.state = 7;
                            }
                        });
                        // The timer has fired once, so it is cancelled and dropped here as well.
                        AdAdapter.this.cancelTimeout();
                    }
                }, timeoutMillis);
            } catch (Throwable th) {
                // An error while arming the timer is reported, and the load still continues
                // without a timeout.
                CrashReporter.report(th);
            }
        }
        // A ViewRunnable for this adapter with code 0 carries on the load on the main thread.
        runOnMainThread(new ViewRunnable(this, 0));
    }

    /**
     * Reported once per load like show2; a click on an ad that is expired or absent also logs
     * "expired".
     */
    public final void click() {
        if (clicked) {
            if (debugEnabled) getTag();
            return;
        }
        if (debugEnabled) getTag();
        trackEvent(unitId, "click");
        if (!isAdValid()) {
            trackEvent(unitId, "expired");
        }
        state = 5;
        if (listener != null) listener.onCancel();
        tracker.getClass();
        clicked = true;
    }

    /**
     * Logs an "error" event built from the tag and the message; a null or empty message becomes
     * "error_null", so tag "0" gives "0_error_null".
     */
    public final void reportError(@NonNull String o) {
        String error = o;
        String tag = getTag();
        String errorFinal = TextUtils.isEmpty(error) ? "error_null" : error;

        UserSourceManager source = UserSourceManager.INSTANCE;
        String valid = source.isValidType(source.getSourceType()) + "";
        String buyUser = source.getSource();

        AnalyticsLogger.logEvent(
                "ad",
                "source",
                "usertype", valid,
                "buyuser", buyUser == null ? "unknown" : buyUser,
                "error", tag + "_" + errorFinal
        );
    }
}
