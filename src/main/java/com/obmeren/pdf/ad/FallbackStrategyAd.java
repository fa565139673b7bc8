/*
 * Tries this placement's own slot first and, while that slot has no config, sends loads to a
 * second strategy registered on slot 17.
 */
package com.obmeren.pdf.ad;

import kotlin.jvm.functions.Function1;
import unnamed.AdListener;

public class FallbackStrategyAd extends BaseStrategyAd {
    public final BaseStrategyAd fallback;

    public FallbackStrategyAd(String placement, int slotIndex, String defaultAdId) {
        super(placement, slotIndex, defaultAdId);
        // The fallback uses the same placement, so it reads and writes the same "inappad" request,
        // show and count keys as this instance.
        this.fallback = new BaseStrategyAd(placement, 17, defaultAdId);
    }

    @Override
    public final String loadAdImpl2(AdListener nativeAdListener, boolean force, Function1<? super AdListener, String> fnLoad) {
        BaseStrategyAd fallback = this.fallback;
        // config is null only while refresh has found no rule for this slot. The listener, force
        // flag and loader pass through unchanged.
        return config == null && fallback != null ? fallback.loadAdImpl2(nativeAdListener, force, fnLoad) : super.loadAdImpl2(nativeAdListener, force, fnLoad);
    }
}
