/*
 * Implements the ad provider contract as a registry that maps request types to ad type codes and
 * builds an adapter for a given code. getSupported translates a request type into the codes it
 * allows, and createView turns one of those codes (151, 152 or 153) into a new adapter, returning
 * null for any other code. The ad unit id is a plain mutable field written by setAdUnitId and read
 * by getAdUnitId. shouldShow answers false for every activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AdProviderImpl implements ModuleHost.Provider {
    public String adUnitId;

    @Override
    public final String getVersion() {
        return "a16";
    }

    @Override
    public final boolean shouldShow(final Activity activity) {
        // Reading the field makes sure AdTypes is initialised.
        AdProviderImpl precond = AdTypes.PROVIDER;
        return false;
    }

    @Override
    public final AdBase createView(final int adType, final Context context, final AdOptionBase adOption) {
        AdBase ad = null;
        AdOptionBase target;
        // An option that is already an AdOptionConfig is used as is. Any other option is copied
        // into a new AdOptionConfig carrying its enabled flag, and a null option becomes a
        // disabled one.
        if (adOption instanceof AdTypes.AdOptionConfig) {
            target = (AdTypes.AdOptionConfig) adOption;
        } else {
            AdTypes.AdOptionConfig obj = new AdTypes.AdOptionConfig(adOption != null ? adOption.enabled : false);
            if (adOption != null) {
                obj.enabled = adOption.enabled;
            }

            target = obj;
        }

        // Every adapter gets the same constructor arguments (0, 1). For example, adType 152 yields
        // a NativeAdAdapter.
        switch (adType) {
            case 151:
                ad = new AdNetworkAdapter(0, 1);
                break;
            case 152:
                ad = new NativeAdAdapter(0, 1);
                break;
            case 153:
                ad = new RewardedAdAdapter(0, 1);
                break;
            default:
                break;
        }

        return ad;
    }

    @Override
    public final Integer[] getOptions() {
        return ModuleHost.Provider.Defaults.values();
    }

    @Override
    public Integer[] getSupported(final int type) {
        Integer[] supportedTypes;
        // Request type 3 allows two codes, 153 then 151, and type 1000 allows all three. Unknown
        // types return null rather than an empty array, so callers must check for null.
        switch (type) {
            case 1:
                supportedTypes = new Integer[]{151};
                break;
            case 2:
                supportedTypes = new Integer[]{153};
                break;
            case 3:
                supportedTypes = new Integer[]{153, 151};
                break;
            case 4:
                supportedTypes = new Integer[]{152};
                break;
            case 1000:
                supportedTypes = new Integer[]{151, 152, 153};
                break;
            default:
                supportedTypes = null;
        }

        return supportedTypes;
    }

    @Override
    public final AdOptionBase getConfig() {
        return new AdTypes.AdOptionConfig(false);
    }

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final void setAdUnitId(final String id) {
        this.adUnitId = id;
    }

    @Override
    public final void release() {
    }
}
