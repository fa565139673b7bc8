/*
 * Acts as an ad-module provider. getSupported reports which ad type codes exist for each category
 * code, getConfig hands out a disabled default option, and createView turns one of those type
 * codes into a concrete adapter. shouldShow always answers false, release does nothing, and the ad
 * unit id is plain mutable state with no checks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

public final class AdFactoryImpl implements ModuleHost.Provider {
    public String adUnitId;

    @Override
    public final void release() {
    }

    @Override
    public final boolean shouldShow(Activity activity) {
        return false;
    }

    @Override
    public final String getVersion() {
        return "a7";
    }

    @Override
    public final Integer[] getSupported(int i) {
        // Category 1 maps to 70, 3 to 74, 4 to 71, 5 to 73, and 1000 to all four; category 2 and
        // any other code return null rather than an empty array, so callers must check for null.
        if (i == 1) {
            return new Integer[]{70};
        }
        if (i == 2) {
            return null;
        }
        if (i == 3) {
            return new Integer[]{74};
        }
        if (i == 4) {
            return new Integer[]{71};
        }
        if (i == 5) {
            return new Integer[]{73};
        }
        if (i != 1000) {
            return null;
        }
        return new Integer[]{70, 74, 71, 73};
    }

    @Override
    public final AdOptionBase getConfig() {
        return new AdOptionHolder.AdOption(false);
    }

    @Override
    public final Integer[] getOptions() {
        return ModuleHost.Provider.Defaults.values();
    }

    @Override
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public final void setAdUnitId(String str) {
        this.adUnitId = str;
    }

    @Override
    public final AdAdapter createView(int i, Context context, AdOptionBase adOptionBase) {
        AdAdapter adAdapter;
        Intrinsics.checkNotNull(context, "context");
        if (adOptionBase == null) {
            adOptionBase = null;
        }
        AdOptionHolder.AdOption adOption;
        // A null option becomes a disabled AdOption, and an option of another subclass is copied
        // into a new AdOption keeping only its enabled flag, so the adapters below always get a
        // non-null AdOption.
        if (adOptionBase instanceof AdOptionHolder.AdOption) {
            adOption = (AdOptionHolder.AdOption) adOptionBase;
        } else {
            boolean enabled = adOptionBase != null ? adOptionBase.enabled : false;
            adOption = new AdOptionHolder.AdOption(enabled);
            if (adOptionBase != null) {
                adOption.enabled = adOptionBase.enabled;
            }
        }
        // The type codes match getSupported: 70 gives a splash adapter, 71 a banner, 73 an
        // interstitial and 74 a native one, while any other code returns null; banner and
        // interstitial are built without the context or the option.
        if (i == 70) {
            adAdapter = new SplashAd(context, adOption);
        } else if (i == 71) {
            Intrinsics.checkNotNull(adOption, "adOption");
            adAdapter = new BannerAd(0, 0);
        } else if (i == 73) {
            Intrinsics.checkNotNull(adOption, "adOption");
            adAdapter = new InterstitialAd(0, 0);
        } else if (i != 74) {
            adAdapter = null;
        } else {
            Intrinsics.checkNotNull(adOption, "adOption");
            adAdapter = new NativeAd(context, adOption);
        }
        return adAdapter;
    }
}
