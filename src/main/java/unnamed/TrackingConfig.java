package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * The app's ad and tracking set-up, built once by EventTracker and read by QrApplication at
 * start-up: the ad network providers with their third-party keys, the product it reports as, and
 * where the ad priority list ("pe") and the strategy config ("se") come from — a bundled raw
 * resource and an address each, or one host when remote is set.
 */
public final class TrackingConfig {
    public final LinkedHashMap<String, String> thirdpartyAppkeys = new LinkedHashMap<>();
    public ModuleHost.Provider[] providers;
    public String productPlatform;
    public String productType;
    public boolean debug;
    public boolean adsRequired;
    public boolean remote;
    public String host;
    /** Raw resource of the ad priority list, and the address it is refreshed from. */
    public int type;
    public String extraInfo;
    /** Raw resource of the strategy config, and the address it is refreshed from. */
    public int version;
    public String extraParam;
    /** Attribution sources switched on (by their key in thirdpartyAppkeys, e.g. "af"). */
    public final HashSet<String> sourceProviders = new HashSet<>();

    public final void enableSourceProvider(String name) {
        sourceProviders.add(name);
    }
}
