/*
 * Ad listener whose callbacks all ignore their events. Each method only runs Kotlin's parameter
 * null checks, which throw on a null argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpAdListener2 implements NativeAdListener {
    @Override // unnamed.NativeAdListener
    public final void onAdLoaded(ModuleHost obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    @Override // unnamed.NativeAdListener
    public final void onAdOpened(ModuleHost obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    @Override // unnamed.NativeAdListener
    public final void onAdError(String err) {
        Intrinsics.checkNotNullParameter(err, "err");
    }

    @Override // unnamed.NativeAdListener
    public final void onAdClosed() {
    }

    @Override // unnamed.NativeAdListener
    public final void onAdReward(ModuleHost ad, String rewardName, int rewardAmount) {
        Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override // unnamed.NativeAdListener
    public final void onAdClicked(ModuleHost obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    @Override // unnamed.NativeAdListener
    public final void onAdImpression(ModuleHost obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
    }
}
