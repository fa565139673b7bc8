/*
 * Callback interface for ad lifecycle events: load or error, impression, open, click, close and
 * reward, plus a small helper that checks an ad argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface NativeAdListener {

    void onAdLoaded(ModuleHost ad);

    void onAdError(String error);

    void onAdClicked(ModuleHost ad);

    void onAdImpression(ModuleHost ad);

    void onAdOpened(ModuleHost ad);

    void onAdClosed();

    void onAdReward(ModuleHost ad, String rewardType, int amount);

    final class AdCallbackHelper {
        /**
         * Only checks that the ad is not null.
         */
        public static void checkAd(ModuleHost ad, String errorMessage) {
            Intrinsics.checkNotNullParameter(ad, "ad");
        }
    }
}
