/*
 * An interstitial ad slot built on the fallback strategy. loadAdImpl creates a new
 * InterstitialAdManager, stores it as requester and starts loading with a 15 second timeout. It
 * relays the manager's callbacks to the strategy's listener and logs analytics events named by
 * adName plus an optional eventSuffix. isReady and show consult the current requester, and release
 * clears both this ad's cache entry and the requester's.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.obmeren.pdf.ad.FallbackStrategyAd;

public class TaggedItemBase extends FallbackStrategyAd {
    /**
     * Appended to every logged event name when non-null, e.g. suffix _home turns _show into
     * _show_home.
     */
    public String eventSuffix;
    public final String adName;

    public InterstitialAdManager requester;
    /**
     * Passed to the manager constructor on each load, so a change takes effect at the next load.
     */
    public boolean useCache;

    /**
     * The base receives adUnitId and slotIndex in the opposite order from this constructor's
     * parameters, along with fallbackUnitId; adName is kept only for naming analytics events.
     */
    public TaggedItemBase(int slotIndex, String adUnitId, String adName, String fallbackUnitId) {
        super(adUnitId, slotIndex, fallbackUnitId);
        this.adName = adName;
    }

    /**
     * Drops both this ad's cache entry and the requester's. Afterwards isReady returns false and
     * show just runs its runnable, until load is called again.
     */
    public final void release() {
        CacheManager cacheManager = CacheManager.INSTANCE;
        cacheManager.removeResource(this.loadedAdId, true);
        this.loadedAdId = null;
        InterstitialAdManager interstitialAdManager = this.requester;
        if (interstitialAdManager != null) {
            cacheManager.removeResource(interstitialAdManager.adId, true);
        }
        this.requester = null;
    }

    /**
     * Ready means the current requester's ad id is still present in the shared CacheManager, so
     * removal by any caller makes this false.
     */
    public final boolean isReady() {
        InterstitialAdManager interstitialAdManager = this.requester;
        if (interstitialAdManager != null) {
            return CacheManager.INSTANCE.hasResource(interstitialAdManager.adId);
        }
        return false;
    }

    /**
     * Without a requester the runnable still runs and FALSE is returned; otherwise the result of
     * the manager's showAd, given the runnable and timeout flag, is returned.
     */
    public final Boolean show(Context context, Runnable runnable, boolean enableTimeout) {
        Intrinsics.checkNotNullParameter(context, "context");
        InterstitialAdManager interstitialAdManager = this.requester;
        if (interstitialAdManager == null) {
            if (runnable != null) {
                runnable.run();
            }
            return false;
        }
        return interstitialAdManager.showAd(context, runnable, enableTimeout);
    }

    @Override
    public String loadAdImpl(final AdListener nativeAdListener) {
        // The manager's callbacks are handed on to the strategy's AdListener by what each one logs
        // (the manager's onAdLoaded is the click, onAdOpened the fill, onAdClosed the request,
        // onAdClicked the close). Each call replaces the requester, so isReady, show and release act only on the most
        // recent load.
        InterstitialAdManager interstitialAdManager = new InterstitialAdManager(this.adId, this.useCache);
        // Assigned before loadAd, so callbacks arriving during the load, including the release in
        // onAdClicked, act on this manager.
        this.requester = interstitialAdManager;
        // A null placement is sent as an empty string.
        String placement = this.placement;
        if (placement == null) {
            placement = "";
        }
        // The timeout of 15000 ms, that is 15 seconds, is set before loadAd starts.
        interstitialAdManager.timeoutMs = 15000L;
        return interstitialAdManager.loadAd(placement, new NativeAdListener() {
            @Override
            public void onAdLoaded(ModuleHost modulehost) {
                Intrinsics.checkNotNullParameter(modulehost, "obj");
                AdListener listener = nativeAdListener;
                if (listener != null) {
                    listener.onAdClick(modulehost);
                }
                AnalyticsLogger.track(adName, "action", "_click" + (eventSuffix == null ? "" : eventSuffix));
            }

            @Override
            public void onAdOpened(ModuleHost modulehost) {
                Intrinsics.checkNotNullParameter(modulehost, "obj");
                AdListener listener = nativeAdListener;
                if (listener != null) {
                    listener.onAdLoaded(modulehost);
                }
                AnalyticsLogger.track(adName, "action", "_fill" + (eventSuffix == null ? "" : eventSuffix));
            }

            @Override
            public void onAdError(String error) {
                Intrinsics.checkNotNullParameter(error, "err");
                AdListener listener = nativeAdListener;
                if (listener != null) {
                    listener.onAdFailed(error);
                }
                // Failure events also carry the error text under the aderror key.
                AnalyticsLogger.track(adName, "action", "_falid" + (eventSuffix == null ? "" : eventSuffix), "aderror", error);
            }

            @Override
            public void onAdClosed() {
                AdListener listener = nativeAdListener;
                if (listener != null) {
                    listener.onAdRequest();
                }
                AnalyticsLogger.track(adName, "action", "_request" + (eventSuffix == null ? "" : eventSuffix));
            }

            @Override
            public void onAdReward(ModuleHost modulehost, String str, int i) {
                Intrinsics.checkNotNullParameter(modulehost, "ad");
                AdListener listener = nativeAdListener;
                if (listener != null) {
                    listener.onAdMessage(modulehost, str, i);
                }
            }

            @Override
            public void onAdClicked(ModuleHost modulehost) {
                Intrinsics.checkNotNullParameter(modulehost, "obj");
                AdListener listener = nativeAdListener;
                if (listener != null) {
                    listener.onAdClosed(modulehost);
                }
                // Closing releases the ad, so a fresh load is needed before the next show.
                release();
            }

            @Override
            public void onAdImpression(ModuleHost modulehost) {
                Intrinsics.checkNotNullParameter(modulehost, "obj");
                AdListener listener = nativeAdListener;
                if (listener != null) {
                    listener.onAdShow(modulehost);
                }
                AnalyticsLogger.track(adName, "action", "_show" + (eventSuffix == null ? "" : eventSuffix));
            }
        });
    }
}
