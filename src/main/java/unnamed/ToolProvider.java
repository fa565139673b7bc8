/*
 * Defines one static ad provider, named a11, that lists ad type codes for each request code and
 * builds the adapter for each ad type code. It also defines ToolOptions, which registers its
 * config key when built. The provider keeps the key given through setConfigKey and uses it
 * whenever it must create options itself.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

public final class ToolProvider {

    public static final AdProviders.Provider PROVIDER = new AdProviders.Provider() {
        public String configKey;

        @Override
        public final boolean shouldShow(Activity activity) {
            return false;
        }

        @Override
        public final void release() {
        }

        @Override
        public final String getName() {
            return "a11";
        }

        @Override
        public final String getConfigKey() {
            return this.configKey;
        }

        @Override
        public final void setConfigKey(String str) {
            this.configKey = str;
        }

        @Override
        public final Integer[] getOptions() {
            return AdProviders.Provider.Defaults.values();
        }

        // Maps a request code to the codes it may use. For example, 2 gives 114, 111 and 112, 1000
        // gives all five from 111 to 115, and any unlisted code gives null.
        @Override
        public final Integer[] getSupported(int i) {
            if (i == 1000) {
                return new Integer[]{Integer.valueOf(111), Integer.valueOf(113), Integer.valueOf(112), Integer.valueOf(114), Integer.valueOf(115)};
            } else if (i == 4) {
                return new Integer[]{Integer.valueOf(113)};
            } else if (i == 3) {
                return new Integer[]{Integer.valueOf(114)};
            } else if (i == 5) {
                return new Integer[]{Integer.valueOf(115)};
            } else if (i == 2) {
                return new Integer[]{Integer.valueOf(114), Integer.valueOf(111), Integer.valueOf(112)};
            } else if (i == 1) {
                return new Integer[]{Integer.valueOf(111)};
            }
            return null;
        }

        @Override
        public final AdAdapter createView(int i, Context context, AdOptionBase adOptionBase) {
            Intrinsics.checkNotNull(context, "context");
            ToolOptions toolOptions;
            // Given ToolOptions are reused as they are. Any other or null options are replaced by
            // a new ToolOptions built from configKey, so each such call registers a non-null key
            // again through the constructor.
            if (adOptionBase instanceof ToolOptions) {
                toolOptions = (ToolOptions) adOptionBase;
            } else {
                toolOptions = new ToolOptions(this.configKey, adOptionBase != null ? adOptionBase.enabled : false);
                if (adOptionBase != null) {
                    toolOptions.enabled = adOptionBase.enabled;
                }
            }
            // Each code from 111 to 115 maps to one adapter. Only 111 and 112 receive the context
            // and options, and any other code returns null.
            if (i == 112) {
                Intrinsics.checkNotNull(toolOptions, "options");
                return new NativeAdAdapter(context, toolOptions);
            } else if (i == 113) {
                Intrinsics.checkNotNull(toolOptions, "options");
                return new InterstitialAd(0, 2);
            } else if (i == 114) {
                Intrinsics.checkNotNull(toolOptions, "options");
                return new AppOpenAdAdapter(0);
            } else if (i == 115) {
                Intrinsics.checkNotNull(toolOptions, "options");
                return new RewardAdAdapter(0, 2);
            } else if (i == 111) {
                return new AdNetworkAdapter(context, toolOptions);
            }
            return null;
        }

        @Override
        public final AdOptionBase getConfig() {
            // The new options start disabled, and the constructor registers a non-null configKey.
            return new ToolOptions(this.configKey, false);
        }
    };

    public static final class ToolOptions extends AdOptionBase {
        public ToolOptions(String str, boolean z) {
            super(z);
            // Null keys are not registered.
            if (str != null) {
                ConfigKeys.register(str);
            }
        }
    }
}
