/*
 * Exposes one shared ModuleHost.Provider that turns a numeric view type and an optional
 * AdOptionBase into an ad adapter, and reports which type codes, from 141 to 144, each placement
 * code accepts. Callers can chain the two: getSupported maps a placement to type codes, and
 * createView builds the adapter for each code. The provider also keeps a settable unit id and
 * returns a fresh disabled AdOption from getConfig.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

public final class AdOptionHolder2 {
    public static final ModuleHost.Provider instance;

    static {
        instance = new ModuleHost.Provider() {
            // Only stored and returned by the accessors below; createView does not read it.
            private String unitId;

            public final AdAdapter createView(int type, Context context, AdOptionBase option) {
                Intrinsics.checkNotNullParameter(context, "context");
                AdOption adOption;
                // Normalizes the option so every branch gets an AdOption: an AdOption passed in is
                // reused as is, and anything else is rebuilt from its enabled flag.
                if (option instanceof AdOption) {
                    adOption = (AdOption) option;
                } else {
                    boolean enabled;
                    if (option != null) {
                        enabled = option.enabled;
                    } else {
                        // A null option becomes a disabled AdOption, so the adapters never receive
                        // a null option.
                        enabled = false;
                    }

                    adOption = new AdOption(enabled);
                    if (option != null) {
                        adOption.enabled = option.enabled;
                    }
                }

                AdAdapter adapter = null;

                // Types outside 141 to 144 match no case, so adapter stays null and the method
                // returns null.
                switch (type) {
                    case 141:
                        Intrinsics.checkNotNullParameter(adOption, "adOption");
                        // Types 141 and 143 ignore the context and the option and build their
                        // adapter from two zero arguments; 142 and 144 pass both on.
                        adapter = new AdNetworkAdapter(0, 0);
                        break;
                    case 142:
                        return new UnsupportedAdProvider(context, adOption);
                    case 143:
                        Intrinsics.checkNotNullParameter(adOption, "adOption");
                        adapter = new AdNetworkStub(0, 0);
                        break;
                    case 144:
                        Intrinsics.checkNotNullParameter(adOption, "adOption");
                        adapter = new AdBannerAdapter(context, adOption);
                }

                return adapter;
            }

            public final String getUnitId() {
                return this.unitId;
            }

            public final void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public final String getVersion() {
                return "a14";
            }

            public final Integer[] getOptions() {
                return ModuleHost.Provider.Defaults.values();
            }

            public final AdOptionBase getConfig() {
                // A new instance on each call, so a caller that changes its flag does not affect
                // later calls.
                return new AdOption(false);
            }

            public final Integer[] getSupported(int placement) {
                // Placement 3 accepts two types, in the order 143 then 141, and placement 1000
                // accepts all four; any other placement returns null rather than an empty array.
                Integer[] supported = null;
                switch (placement) {
                    case 1:
                        supported = new Integer[]{141};
                        break;
                    case 2:
                        supported = new Integer[]{143};
                        break;
                    case 3:
                        supported = new Integer[]{143, 141};
                        break;
                    case 4:
                        supported = new Integer[]{142};
                        break;
                    case 5:
                        supported = new Integer[]{144};
                        break;
                    case 1000:
                        supported = new Integer[]{141, 142, 143, 144};
                }

                return supported;
            }

            public final boolean shouldShow(Activity activity) {
                // Returns false for any activity, including null, without inspecting it.
                return false;
            }

            public final void release() {
            }
        };
    }

    public static final class AdOption extends AdOptionBase {
        public AdOption(boolean enabled) {
            super(enabled);
        }
    }
}
