/*
 * Provider registered under the code "a9" that builds ad adapters by numeric type. createView
 * first turns the incoming options into a ConfigHolder.Options, then picks an adapter: type 91
 * yields a BannerAd, 93 an AdProviderStub, and anything else null. getSupported maps a category to
 * the adapter types it can serve. The label is plain mutable state, set and read through the
 * interface.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

public final class ConfigHandler implements ModuleHost.Provider {
    public String label;

    @Override
    public final AdAdapter createView(int adType, Context context, AdOptionBase options) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        Object source = options;
        if (options == null) {
            source = null;
        }

        // Options that are already ConfigHolder.Options are used as they are. Any other
        // AdOptionBase is copied into a new ConfigHolder.Options carrying its enabled flag, and
        // null becomes a disabled one.
        ConfigHolder.Options adOptions;
        if (source instanceof ConfigHolder.Options) {
            adOptions = (ConfigHolder.Options) source;
        } else {
            boolean state = false;
            if (options != null) {
                state = options.enabled;
            }

            ConfigHolder.Options opt = new ConfigHolder.Options(state);
            if (options != null) {
                opt.enabled = options.enabled;
            }

            adOptions = opt;
        }

        AdAdapter adapter;
        switch (adType) {
        case 91:
            Intrinsics.checkParameterIsNotNull(adOptions, "options");
            adapter = (AdAdapter) (new BannerAd(0, 3));
            break;
        // Type 92 falls into the default branch, so it yields null just like unknown types.
        case 92:
        default:
            adapter = null;
            break;
        case 93:
            Intrinsics.checkParameterIsNotNull(adOptions, "options");
            adapter = (AdAdapter) (new AdProviderStub(0));
        }

        return adapter;
    }

    @Override
    public final String getCode() {
        return "a9";
    }

    @Override
    public final Integer[] getOptions() {
        return ModuleHost.Provider.Defaults.values();
    }

    @Override
    public final boolean shouldShow(Activity act) {
        // shouldShow is false for every activity.
        return false;
    }

    @Override
    public final AdOptionBase getConfig() {
        return (AdOptionBase) (new ConfigHolder.Options(false));
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * Categories 1 to 3 and unknown values give null, 4 gives {91}, 5 gives {93}, and 1000 gives
     * both. These are the two types createView can build.
     */
    @Override
    public final Integer[] getSupported(int type) {
        Integer[] supported = null;
        switch (type) {
        case 1:
        case 2:
        case 3:
            supported = null;
            break;
        case 4:
            supported = (new Integer[]{0x5b});
            break;
        case 5:
            supported = (new Integer[]{0x5d});
            break;
        case 1000:
            supported = (new Integer[]{0x5b, 0x5d});
        }

        return supported;
    }
}
