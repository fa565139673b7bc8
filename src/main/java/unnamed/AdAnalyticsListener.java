/*
 * Turns native ad callbacks into "adsavesuccess" events whose "action" parameter marks the stage,
 * with the error text added under "aderror" on failure; clicks record nothing and rewards go to
 * NativeAdListener.AdCallbackHelper.checkAd.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AdAnalyticsListener implements NativeAdListener {
    @Override
    public final void onAdImpression(ModuleHost obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        EventTracker.track("adsavesuccess", "action", "_show");
    }

    @Override
    public final void onAdClicked(ModuleHost obj) {
        // Only the null check runs, so a click leaves no tracked event.
        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    @Override
    public final void onAdClosed() {
        EventTracker.track("adsavesuccess", "action", "_request");
    }

    @Override
    public final void onAdError(String err) {
        Intrinsics.checkNotNullParameter(err, "err");
        EventTracker.track("adsavesuccess", "action", "_falid", "aderror", err);
    }

    @Override
    public final void onAdLoaded(ModuleHost obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        EventTracker.track("adsavesuccess", "action", "_click");
    }

    @Override
    public final void onAdOpened(ModuleHost obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        EventTracker.track("adsavesuccess", "action", "_fill");
    }

    @Override
    public final void onAdReward(ModuleHost moduleHost, String rewardType, int amount) {
        // No null check runs here; both arguments go to the helper as received.
        NativeAdListener.AdCallbackHelper.checkAd(moduleHost, rewardType);
    }
}
