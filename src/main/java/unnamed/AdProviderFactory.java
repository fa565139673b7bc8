/*
 * Implements an ad provider that lists the ad types it supports for each format code and builds an
 * adapter for one chosen type. getSupported gives the candidate type codes, and createView turns
 * one code plus any options into an adapter. The options are first normalized into the
 * MopubAdOptions type from AdOptionsRegistry. The provider key is plain mutable state passed
 * through its setter and getter. shouldShow always returns false and release does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdProviderFactory implements ModuleHost.Provider {
    @Override // unnamed.ModuleHost.Provider
    public final AdAdapter createView(int type, Context context, AdOptionBase adConfig) {
        ue1eue18ue2due11.พ(context, "context");
        AdAdapter adInstance = null;
        if (adConfig == null) {
            adConfig = null;
        }
        // Reuses the options when they are already MopubAdOptions; otherwise wraps their enabled
        // flag in a new instance, or uses false when no options were given.
        AdOptionsRegistry.MopubAdOptions mopub = adConfig instanceof AdOptionsRegistry.MopubAdOptions ? (AdOptionsRegistry.MopubAdOptions) adConfig : new AdOptionsRegistry.MopubAdOptions(adConfig != null ? adConfig.enabled : false);
        // When the options were reused, this writes the same flag back onto the same object.
        if (adConfig != null) {
            mopub.enabled = adConfig.enabled;
        }
        // Codes 30 to 34 each select one adapter; any other code falls through and the method
        // returns null.
        switch (type) {
            case 30:
                ue1eue18ue2due11.พ(mopub, "mopubOptions");
                adInstance = new InterstitialAdapter(0, 1);
                break;
            case 31:
                ue1eue18ue2due11.พ(mopub, "mopubOptions");
                adInstance = new BannerAdapter(0, 2);
                break;
            case 32:
                // Only the native and video adapters receive the context and options; the others
                // are built from fixed integers.
                adInstance = new NativeAdapter(context, mopub);
                break;
            case 33:
                ue1eue18ue2due11.พ(mopub, "mopubOptions");
                adInstance = new BannerAd(0, 2);
                break;
            case 34:
                ue1eue18ue2due11.พ(mopub, "mopubOptions");
                adInstance = new VideoAdapter(context, mopub);
                break;
        }
        return adInstance;
    }

    @Override // unnamed.ModuleHost.Provider
    public final AdOptionBase getConfig() {
        return new AdOptionsRegistry.MopubAdOptions(false);
    }

    @Override // unnamed.ModuleHost.Provider
    public final Integer[] getOptions() {
        return ModuleHost.Provider.Defaults.values();
    }

    @Override // unnamed.ModuleHost.Provider
    public final String getName() {
        return "a3";
    }

    @Override // unnamed.ModuleHost.Provider
    public final String getProviderKey() {
        return this.providerKey;
    }

    @Override // unnamed.ModuleHost.Provider
    public final Integer[] getSupported(int type) {
        // Read outward from the innermost test: 1 gives {30}, 2 gives {32}, 3 gives {32, 30, 34},
        // 4 gives {31}, 5 gives {33}, 1000 gives all five types, and any other code such as 6
        // gives null.
        return type != 1 ? type != 2 ? type != 3 ? type != 4 ? type != 5 ? type != 1000 ? null : new Integer[]{30, 31, 32, 34, 33} : new Integer[]{33} : new Integer[]{31} : new Integer[]{32, 30, 34} : new Integer[]{32} : new Integer[]{30};
    }

    @Override // unnamed.ModuleHost.Provider
    public final void release() {
    }

    @Override // unnamed.ModuleHost.Provider
    public final void setProviderKey(String str) {
        this.providerKey = str;
    }

    @Override // unnamed.ModuleHost.Provider
    public final boolean shouldShow(Activity context) {
        // Touches the registry instance only; its result does not affect the returned value.
        AdOptionsRegistry.INSTANCE.getClass();
        return false;
    }

    /**
     * Stays null until setProviderKey is called.
     */
    public String providerKey;
}
