/*
 * Holds one shared ad provider instance that maps integer keys to adapter objects, plus the
 * options subclass it works with. getSupported tells a caller which keys a given type accepts, and
 * createView builds the adapter for one such key. Before choosing, createView copies the enabled
 * flag from any argument that is not EnabledOptions into a new EnabledOptions. canProvide always
 * returns false and initialize does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

public final class OptionsProvider {
    /**
     * An anonymous provider whose only mutable state is the name set through setName.
     */
    public static final AdProviders.Provider DEFAULT_FACTORY = new AdProviders.Provider() {
        public String name;
        // Returns null for any key other than 100, 101 or 103; the converted options are
        // null-checked but not handed to the adapters.
        @Override
        public final AdAdapter createView(int key, Context context, AdOptionBase options) {
            AdAdapter adapter = null;
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (options == null) {
                options = null;
            }
            AdOptionBase typed;
            if (options instanceof EnabledOptions) {
                typed = (EnabledOptions) options;
            } else {
                // A null argument becomes EnabledOptions(false); a base options with enabled true
                // becomes EnabledOptions(true).
                boolean enabled = options != null ? options.enabled : false;
                typed = new EnabledOptions(enabled);
                if (options != null) {
                    typed.enabled = options.enabled;
                }
            }

            switch (key) {
                case 100:
                    Intrinsics.checkParameterIsNotNull(typed, "options");
                    adapter = new IronSourceUnsupportedAd(0);
                    break;
                case 101:
                    Intrinsics.checkParameterIsNotNull(typed, "options");
                    adapter = new InterstitialAd(0, 1);
                    break;
                case 103:
                    Intrinsics.checkParameterIsNotNull(typed, "options");
                    adapter = new ToggleActionHandler(0);
                    break;
            }
            return adapter;
        }

        @Override
        public String getId() {
            return "a10";
        }

        @Override
        public Integer[] getDefaults() {
            return AdProviders.Provider.Defaults.values();
        }
        @Override
        public boolean canProvide(Activity activity) {
            return false;
        }
        @Override
        public AdOptionBase getConfig() {
            return new EnabledOptions(false);
        }
        @Override
        public void initialize() {
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public void setName(String name) {
            this.name = name;
        }
        // Maps a type to the keys createView accepts for it: 1000 lists all three, 1 and 3 give
        // 100, 4 gives 101, 5 gives 103, and any other type gives null.
        @Override
        public Integer[] getSupported(int type) {
            Integer[] result;
            switch(type) {
                case 1:
                    result = new Integer[] {100};
                    break;
                case 1000:
                    result = new Integer[]{100, 101, 103};
                    break;
                case 5:
                    result = new Integer[] {103};
                    break;
                case 4:
                    result = new Integer[]{101};
                    break;
                case 3:
                    result = new Integer[]{100};
                    break;
                default:
                    result = null;
                    break;
            }
            return result;
        }
    };

    /**
     * The concrete options type createView works with; it adds nothing to the base.
     */
    public static final class EnabledOptions extends AdOptionBase {
        public EnabledOptions(boolean z) {
            super(z);
        }
    }
}
