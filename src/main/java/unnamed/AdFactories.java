/*
 * Supplies one ModuleHost.Provider instance that identifies itself as type "a5", hands out
 * disabled AdOptions as its default configuration, and builds banner, interstitial or native
 * adapters for view types 50, 51 and 52. A host can ask getSupported which view types a mode
 * allows and then pass one of them to createView. getSource and setSource share the provider's one
 * mutable source field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

public final class AdFactories {
    public static final ModuleHost.Provider FACTORY = new ModuleHost.Provider() {
        public String source;

        @Override
        public AdOptionBase getConfig() {
            return new AdOptions(false);
        }

        @Override
        public AdAdapter createView(int viewType, Context context, AdOptionBase config) {
            Intrinsics.checkNotNullParameter(context, "context");
            AdOptionBase options = config instanceof AdOptions ? (AdOptions) config : new AdOptions(config != null ? config.enabled : false);
            if (config != null) options.enabled = config.enabled;
            switch (viewType) {
                case 50:
                    return new BannerAdapter(0, 0);
                case 51:
                    return new InterstitialAdapter(0, 0);
                case 52:
                    return new NativeAdapter(0);
                // Any view type other than 50, 51 or 52 gives null, so callers must check the
                // result; for example, viewType 53 returns null.
                default:
                    return null;
            }
        }

        @Override
        public String getTypeId() {
            return "a5";
        }

        @Override
        public Integer[] getSupported(int mode) {
            // Modes 1 and 3 allow only the banner type, mode 4 allows the interstitial and native
            // types, and mode 1000 allows all three. Any other mode returns null rather than an
            // empty array.
            return switch (mode) {
                case 1 -> new Integer[]{50};
                case 3 -> new Integer[]{50};
                case 4 -> new Integer[]{51, 52};
                case 1000 -> new Integer[]{50, 51, 52};
                default -> null;
            };
        }

        @Override
        public Integer[] getOptions() {
            return ModuleHost.Provider.Defaults.values();
        }

        @Override
        public String getSource() {
            return source;
        }

        @Override
        public void setSource(String value) {
            source = value;
        }

        @Override
        public boolean shouldShow(Activity activity) {
            // Returns false for every activity, including null.
            return false;
        }

        @Override
        public void release() {

        }
    };

    public static final class AdOptions extends AdOptionBase {
        public AdOptions(boolean enabled) {
            super(enabled);
        }
    }
}
