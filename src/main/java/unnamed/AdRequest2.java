/*
 * Loads ads for one unit id and hands them to the caller through a NativeAdListener. loadAd and
 * loadAds build adapters through the shared static providerRegistry and keep them in loadedAds,
 * keyed by each adapter's version. requestAd then builds a cache key and reuses a still-valid
 * cached adapter if there is one. Otherwise it passes the loaded ads, minus excludedIds, to an
 * AdRequest3 together with the waterfall entries from the static entryReader, and starts the load.
 * An inner listener forwards every event to the caller, writes analytics through
 * AdAnalytics.logEvent, counts daily impressions in shared preferences, and retries on error while
 * retriesLeft is positive. Preloaded ads only reach a request if loadAd or loadAds ran before
 * requestAd.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdRequest2 {

    /**
     * Shared by every request. The static block below gives it empty maps, so createView returns
     * null for every type until providers are put into providersByType.
     */
    public static final AdAnalytics.AdNetworkProvider providerRegistry = new AdAnalytics.AdNetworkProvider();
    /**
     * Set to -1 by the constructor and final. It still goes into the cache key and into the
     * impression-count keys.
     */
    public final int adSlot;

    /**
     * Rebuilt on each requestAd call. The inner listener reads it when an ad opens, so an opened
     * ad is cached under the key of the latest request.
     */
    public String cacheKey = "";

    /**
     * The reader of each unit's waterfall (ad type and network unit id by priority), set by the
     * application when it sets up ads; null until then, so no ad loads.
     */
    public static EntryReader entryReader;

    /**
     * Starts empty and is always written into the cache key, even when empty. For example, an
     * empty prefix, unit id "home" and slot -1 give "_home_-1".
     */
    public String prefix;

    /**
     * Starts empty. A null or empty suffix is left out of the cache key; otherwise it is appended
     * after an underscore.
     */
    public String suffix;

    public final String unitId;
    /**
     * Starts at 0. While it is positive, each onAdError decrements it and reissues requestAd, so a
     * value of n gives n extra attempts before the caller sees the error.
     */
    public int retriesLeft;

    /**
     * Keyed by the adapter's getVersion(). A second load that yields the same version replaces the
     * earlier adapter.
     */
    public final HashMap<Integer, ModuleHost> loadedAds = new HashMap<>();

    /**
     * Ad types listed here are kept out of the AdRequest3 that requestAd builds, though they stay
     * in loadedAds.
     */
    public final HashSet<Integer> excludedIds = new HashSet<>();
    /**
     * Copied to each loaded adapter only when it is above zero. Zero or a negative value leaves
     * the adapter's own timeout in place.
     */
    public long timeoutMillis;
    /**
     * The caller's callbacks. It may be null, and every forward checks for that first.
     */
    public NativeAdListener listener;

    static {
        // Both maps must exist before any createView or loadAds call, because those read them
        // without a null check.
        providerRegistry.typeGroups = new HashMap<>();
        providerRegistry.providersByType = new HashMap<>();
    }

    public static final class AdAnalytics {

        /**
         * Acts as a provider but delegates. createView uses the provider registered for the ad
         * type, and shouldShow polls each entry of providers in turn.
         */
        public static final class AdNetworkProvider implements ModuleHost.Provider {
            public ModuleHost.Provider[] providers;

            /**
             * Maps a group id to the list of ad types that loadAds loads for that group.
             */
            public HashMap<Integer, ArrayList<Integer>> typeGroups;

            public HashMap<Integer, ModuleHost.Provider> providersByType;

            public String unitId;

            @Override
            public final String getUnitId() {
                return this.unitId;
            }

            @Override
            public final void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            @Override
            public final AdOptionBase getConfig() {
                // Builds a new options object on each call, from whether the app is debuggable.
                return new AdOptionBase(AppContextHolder.isDebuggable());
            }

            @Override
            public final AdAdapter createView(int adType, Context context, AdOptionBase adOptionBase) {
                Intrinsics.checkNotNullParameter(context, "context");
                ModuleHost.Provider provider = this.providersByType.get(Integer.valueOf(adType));
                if (provider == null) {
                    return null;
                }
                String string = provider.getThirdpartyName();
                String unitId = provider.getUnitId();
                Intrinsics.checkNotNullParameter(string, "thirdpartyName");
                // When TciParser.service exists, only its parsed entry is consulted. tciData is
                // used only when service itself is null, not when the entry is null or has no
                // value for the key.
                MetadataJsonParser.ParsedList parsedList = TciParser.service;
                if (parsedList != null) {
                    TrackerConfig trackerConfig = parsedList.parsedEntry;
                    if (trackerConfig != null) {
                        String value = trackerConfig.getStringOrDefault(string, unitId);
                        if (value != null) {
                            unitId = value;
                        }
                    }
                } else {
                    TrackerConfig networkCache = TciParser.tciData;
                    if (networkCache != null) {
                        TrackerConfig trackerConfig2 = networkCache;
                        String value2 = trackerConfig2 != null ? trackerConfig2.getStringOrDefault(string, unitId) : null;
                        if (value2 != null) {
                            unitId = value2;
                        }
                    }
                }
                provider.setUnitId(unitId);
                // Options from the caller win; null falls back to the provider's own defaults.
                AdOptionBase adOptionBase2 = adOptionBase != null ? adOptionBase : provider.getConfig();
                AdAdapter createView = provider.createView(adType, context, adOptionBase2);
                // In debuggable builds, an adapter whose version differs from the requested type
                // throws. This matters because loadAd and requestAd key ads by that version.
                if (AppContextHolder.isDebuggable() && createView != null && createView.getVersion() != adType) {
                    throw new RuntimeException(createView.getClass().getName() + " type != " + adType);
                }
                return createView;
            }

            @Override
            public final Integer[] getSupported(int i) {
                return null;
            }

            @Override
            public final boolean shouldShow(Activity activity) {
                ModuleHost.Provider[] providers = this.providers;
                ModuleHost.Provider found = null;
                if (providers != null) {
                    for (ModuleHost.Provider provider : providers) {
                        if (provider.shouldShow(activity)) {
                            found = provider;
                            break;
                        }
                    }
                }
                return found != null;
            }

            @Override
            public final void release() {
            }

            @Override
            public final String getThirdpartyName() {
                return "";
            }

            @Override
            public final Integer[] getOptions() {
                return ModuleHost.Provider.Defaults.values();
            }
        }

        /**
         * Posts one event through postEvent and two named events. Each is tagged "new" when now
         * falls on the same day as the first install time, and "old" otherwise. A null unitId
         * becomes "" in the first event but the text "null" in the named ones, and a null adType
         * becomes "null".
         */
        public static final void logEvent(String unitId, String action, Integer adType) {
            String userType = DateFormatter.isSameDay(System.currentTimeMillis(), TimeUtils.firstInstallTime) ? "new" : "old";
            MutableLiveData<String> messages = MainMessageHolder.MAIN_MESSAGES;
            // Example: unitId "home", action "show", userType "new" give source "home_show",
            // channel "home_null_show" and userinfo "home_new_show".
            String source = (unitId == null ? "" : unitId) + "_" + action;
            String channel = (unitId == null ? "" : unitId) + "_null_" + action;
            AnalyticsLogger.postEvent("ad", "source", "entrance", source, "channel", channel, "userinfo",
                    (unitId != null ? unitId : "") + "_" + userType + "_" + action);
            String eventName = "unitid_" + unitId;
            // Five key and value pairs, alternating. With adType 3 and action "show", adSource
            // becomes "3_show" and channelid becomes "null_show".
            String[] strArr = new String[10];
            strArr[0] = "action";
            strArr[1] = action;
            strArr[2] = "hardwareInfo";
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            int sdkInt = Build.VERSION.SDK_INT;
            // Builds maker_model_sdk:action, for instance "maker_model_33:show".
            strArr[3] = new StringBuilder().append(manufacturer).append("_").append(model).append("_").append(sdkInt).append(":").append(action).toString();
            strArr[4] = "adSource";
            strArr[5] = adType + "_" + action;
            strArr[6] = "userinfo";
            strArr[7] = userType + "_" + action;
            strArr[8] = "channelid";
            strArr[9] = "null_".concat(action);
            AnalyticsLogger.logNamed(eventName, strArr);
            AnalyticsLogger.logNamed("unitid_".concat(action), "adSource", String.valueOf(adType), "unitId", String.valueOf(unitId), "userinfo", userType, "channelid", "null");
        }
    }

    /**
     * Takes the unit id that entryReader resolves into a waterfall. The slot is fixed at -1, and
     * prefix and suffix start empty.
     */
    public AdRequest2(String virtualUnitId) {
        Intrinsics.checkNotNullParameter(virtualUnitId, "virtualUnitId");
        this.unitId = virtualUnitId;
        this.adSlot = -1;
        this.suffix = "";
        this.prefix = "";
    }

    /**
     * Skips the type when ServiceRegistrar.service marks it false. A type missing from that map
     * counts as enabled, and so does a missing service. It also needs entryReader set and matching
     * this type and unit id; otherwise nothing is stored and no error is reported.
     */
    public final void loadAd(Context context, int adType, AdOptionBase adOptions) {
        boolean enabled;
        Intrinsics.checkNotNullParameter(context, "context");
        ServiceType.AdTypeFlags adTypeFlags = ServiceRegistrar.service;
        if (adTypeFlags != null) {
            Object orDefault = adTypeFlags.enabledByType.getOrDefault(Integer.valueOf(adType), Boolean.TRUE);
            Intrinsics.checkNotNullExpressionValue(orDefault, "{\n                adType…Type, true)\n            }");
            enabled = ((Boolean) orDefault).booleanValue();
        } else {
            enabled = true;
        }
        if (enabled) {
            String str = this.unitId;
            Intrinsics.checkNotNullParameter(str, "unitId");
            EntryReader entryReader = AdRequest2.entryReader;
            if (entryReader != null && entryReader.isMatch(adType, str)) {
                // A null adapter, for example when no provider is registered for the type, is
                // dropped without notice.
                AdAdapter createView = providerRegistry.createView(adType, context, adOptions);
                if (createView != null) {
                    this.loadedAds.put(Integer.valueOf(createView.getVersion()), createView);
                }
            }
        }
    }

    /**
     * Each argument is a group id looked up in typeGroups, and unknown groups are skipped. For
     * example, group 1 mapped to [2, 5] calls loadAd for types 2 and 5 with null options, so each
     * uses its provider's config.
     */
    public final void loadAds(Context context, int... iArr) {
        Intrinsics.checkNotNullParameter(context, "context");
        for (int i : iArr) {
            ArrayList arrayList = (ArrayList) providerRegistry.typeGroups.get(Integer.valueOf(i));
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    loadAd(context, ((Number) it.next()).intValue(), null);
                }
            }
        }
    }

    /**
     * Sets cacheKey, then serves a valid cached adapter or starts a waterfall load. An empty unit
     * id sends "unit id is null" to the listener instead.
     */
    public final void requestAd(Context context) {
        String unitId2 = this.unitId;
        if (!(unitId2 == null || unitId2.length() == 0)) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.prefix);
            sb.append('_');
            sb.append(this.unitId);
            sb.append('_');
            sb.append(this.adSlot);
            // Example: prefix "p", unit id "home", slot -1 give "p_home_-1". Adding suffix "b"
            // gives "p_home_-1_b".
            String sb2 = sb.toString();
            String str = this.suffix;
            if (!(str == null || str.length() == 0)) {
                sb2 = sb2 + "_" + this.suffix;
            }
            this.cacheKey = sb2;
            // Wraps the caller's listener. It reads listener, cacheKey and retriesLeft from this
            // request when each callback runs, so changes to those fields affect loads that are
            // still in flight.
            NativeAdListener listener = new NativeAdListener() {

                @Override
                public final void onAdLoaded(ModuleHost moduleHost) {
                    Intrinsics.checkNotNullParameter(moduleHost, "ad");
                    NativeAdListener listener = AdRequest2.this.listener;
                    if (listener != null) {
                        listener.onAdLoaded(moduleHost);
                    }
                    AdAnalytics.logEvent(AdRequest2.this.unitId, "click", moduleHost.getVersion());
                }

                @Override
                public final void onAdOpened(ModuleHost moduleHost) {
                    Intrinsics.checkNotNullParameter(moduleHost, "ad");
                    // Caches the opened ad under the current cacheKey, so a later requestAd with
                    // the same key can reuse it.
                    CacheManager.INSTANCE.putResource(moduleHost, AdRequest2.this.cacheKey);
                    NativeAdListener listener = AdRequest2.this.listener;
                    if (listener != null) {
                        listener.onAdOpened(moduleHost);
                    }
                    AdAnalytics.logEvent(AdRequest2.this.unitId, "fill", moduleHost.getVersion());
                }

                @Override
                public final void onAdClosed() {
                    NativeAdListener listener = AdRequest2.this.listener;
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public final void onAdClicked(ModuleHost moduleHost) {
                    Intrinsics.checkNotNullParameter(moduleHost, "obj");
                    NativeAdListener listener = AdRequest2.this.listener;
                    if (listener != null) {
                        listener.onAdClicked(moduleHost);
                    }
                    // Only AdController instances are passed to CacheManager.release after a
                    // click.
                    if (moduleHost instanceof AdController) {
                        CacheManager.release(moduleHost);
                    }
                }

                @Override
                public final void onAdError(String error) {
                    // A retry reuses the context captured by the outer requestAd call. With
                    // retriesLeft 2, the first two errors retry without notice and the third is
                    // forwarded to the caller.
                    Intrinsics.checkNotNullParameter(error, "s");
                    int i = AdRequest2.this.retriesLeft;
                    if (i > 0) {
                        AdRequest2.this.retriesLeft = i - 1;
                        AdRequest2.this.requestAd(context);
                        return;
                    }
                    NativeAdListener listener = AdRequest2.this.listener;
                    if (listener != null) {
                        listener.onAdError(error);
                    }
                }

                @Override
                public final void onAdReward(ModuleHost moduleHost, String rewardType, int amount) {
                    Intrinsics.checkNotNullParameter(moduleHost, "ad");
                    NativeAdListener listener = AdRequest2.this.listener;
                    if (listener != null) {
                        listener.onAdReward(moduleHost, rewardType, amount);
                    }
                    AdAnalytics.logEvent(AdRequest2.this.unitId, "rewarded", moduleHost.getVersion());
                }

                @Override
                public final void onAdImpression(ModuleHost moduleHost) {
                    Intrinsics.checkNotNullParameter(moduleHost, "ad");
                    AdRequest2 request = AdRequest2.this;
                    AdTimingTracker tracker = AdTimingTracker.INSTANCE;
                    Integer slot = request.adSlot;
                    String prefix = request.prefix;
                    String suffix = request.suffix;
                    long now = System.currentTimeMillis();
                    String unitId = request.unitId;
                    String showTimeKey = AdTimingTracker.Keys.build(slot, unitId, prefix, suffix, "showtime");
                    SharedPrefsManager store = SharedPrefsManager.INSTANCE;
                    SharedPreferences preferences = store.castSp("SP_fnAR");
                    HashMap<String, Object> values = tracker.cache;
                    String countKey = AdTimingTracker.Keys.build(slot, unitId, prefix, suffix, "count");
                    Object cachedCount = values.get(countKey);
                    int count;
                    // On a cache miss, reads the stored count, or 0 if absent, and caches it.
                    if (cachedCount == null) {
                        SharedPreferences countPreferences = store.castSp("SP_fnAR");
                        Intrinsics.checkNotNullParameter(countKey, "key");
                        count = countPreferences.getInt(countKey, 0);
                        values.put(countKey, Integer.valueOf(count));
                    } else {
                        count = ((Integer) cachedCount).intValue();
                    }
                    long checkTime = System.currentTimeMillis();
                    String lastShowKey = AdTimingTracker.Keys.build(slot, unitId, prefix, suffix, "showtime");
                    Object cachedShowTime = values.get(lastShowKey);
                    long lastShowTime;
                    // When no show time is stored, 0 is read and cached.
                    if (cachedShowTime == null) {
                        SharedPreferences showPreferences = store.castSp("SP_fnAR");
                        Intrinsics.checkNotNullParameter(lastShowKey, "key");
                        lastShowTime = showPreferences.getLong(lastShowKey, 0L);
                        values.put(lastShowKey, Long.valueOf(lastShowTime));
                    } else {
                        lastShowTime = ((Long) cachedShowTime).longValue();
                    }
                    // Restart the count when the last show was on another day.
                    if (!DateFormatter.isSameDay(checkTime, lastShowTime)) {
                        SharedPreferences resetPreferences = store.castSp("SP_fnAR");
                        Intrinsics.checkNotNullParameter(countKey, "key");
                        SharedPreferences.Editor resetEditor = resetPreferences.edit();
                        Intrinsics.checkNotNullExpressionValue(resetEditor, "sharedPreferences.edit()");
                        resetEditor.putInt(countKey, 0).apply();
                        values.put(countKey, Integer.valueOf(0));
                        count = 0;
                    }
                    // Example: after three shows earlier today, 3 is stored and this impression
                    // writes 4. If the last show was on an earlier day, the count restarts and 1
                    // is written.
                    count++;
                    String newCountKey = AdTimingTracker.Keys.build(slot, unitId, prefix, suffix, "count");
                    SharedPreferences countPreferences2 = store.castSp("SP_fnAR");
                    Intrinsics.checkNotNullParameter(newCountKey, "key");
                    SharedPreferences.Editor countEditor = countPreferences2.edit();
                    Intrinsics.checkNotNullExpressionValue(countEditor, "sharedPreferences.edit()");
                    countEditor.putInt(newCountKey, count).apply();
                    values.put(newCountKey, Integer.valueOf(count));
                    // The show time is written last, so the day check above reads the previous show.
                    Intrinsics.checkNotNullParameter(showTimeKey, "key");
                    SharedPreferences.Editor editor = preferences.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
                    editor.putLong(showTimeKey, now).apply();
                    values.put(showTimeKey, Long.valueOf(now));
                    NativeAdListener listener = request.listener;
                    if (listener != null) {
                        listener.onAdImpression(moduleHost);
                    }
                    AdAnalytics.logEvent(unitId, "show", moduleHost.getVersion());
                }
            };
            // A cached entry is reused only if it is an AdAdapter that reports itself valid. Its
            // listener is replaced by an AdRequest3 that forwards to the inner listener, so its
            // events still reach this request.
            Object peekResource = CacheManager.INSTANCE.peekResource(sb2);
            if (peekResource != null) {
                boolean valid = true;
                if (!(peekResource instanceof AdAdapter) || !((AdAdapter) peekResource).isAdValid()) {
                    valid = false;
                }
                if (valid) {
                    AdAdapter adAdapter2 = (AdAdapter) peekResource;
                    AdRequest3 forward = new AdRequest3();
                    forward.listener = listener;
                    forward.current = adAdapter2;
                    adAdapter2.listener = forward;
                    NativeAdListener nativeAdListener = this.listener;
                    if (nativeAdListener != null) {
                        nativeAdListener.onAdOpened((ModuleHost) peekResource);
                        return;
                    }
                }
                // Reached when the cached entry is invalid or when the caller's listener is null.
                // The entry is removed and a fresh load follows. cacheKey equals sb2 at this
                // point.
                CacheManager.INSTANCE.removeResource(this.cacheKey, false);
            }
            // Gives a fresh AdRequest3 the preloaded ads that are not excluded. Each AdAdapter
            // among them reports to it and takes the request timeout when that is positive. With
            // nothing loaded, it starts with no ads.
            AdRequest3 adRequest = new AdRequest3();
            adRequest.unitId = unitId2;
            HashMap<Integer, ModuleHost> loadedAds = this.loadedAds;
            if (loadedAds.size() > 0) {
                LinkedHashMap<Integer, ModuleHost> available = new LinkedHashMap<>();
                for (Map.Entry<Integer, ModuleHost> entry : loadedAds.entrySet()) {
                    if (!this.excludedIds.contains(entry.getKey())) {
                        available.put(entry.getKey(), entry.getValue());
                    }
                }
                Collection<ModuleHost> ads = available.values();
                for (ModuleHost moduleHost : ads) {
                    if (moduleHost instanceof AdAdapter) {
                        AdAdapter adAdapter = (AdAdapter) moduleHost;
                        adAdapter.listener = adRequest;
                        long timeout = this.timeoutMillis;
                        if (timeout > 0L) {
                            adAdapter.timeoutMillis = timeout;
                        }
                    }
                }
                if (!ads.isEmpty()) {
                    for (ModuleHost moduleHost : ads) {
                        if (moduleHost != null) {
                            // Null entries are skipped, and ads are keyed by version as in
                            // loadedAds.
                            adRequest.ads.put(moduleHost.getVersion(), moduleHost);
                        }
                    }
                }
            }
            adRequest.listener = listener;
            String unitId4 = adRequest.unitId;
            // unitId2 was already checked to be non-empty, so the else branch runs here.
            if (unitId4 == null || unitId4.length() == 0) {
                AppContextHolder.isDebuggable();
            } else {
                adRequest.cache = new StringBuilder();
                EntryReader entryReader = AdRequest2.entryReader;
                // A null entryReader leaves entries null.
                adRequest.entries = entryReader != null ? entryReader.findEntries(unitId4) : null;
                adRequest.load();
                // Runs after load returns. The inner listener's onAdClosed forwards onAdClosed to
                // the caller when one is set.
                NativeAdListener adListener2 = adRequest.listener;
                if (adListener2 != null) {
                    adListener2.onAdClosed();
                }
            }
            System.currentTimeMillis();
            // Logged with a null ad type on every path except a cached adapter handed to a
            // non-null listener, which returned early.
            AdAnalytics.logEvent(unitId2, "request", null);
            return;
        }
        NativeAdListener nativeAdListener3 = this.listener;
        if (nativeAdListener3 != null) {
            nativeAdListener3.onAdError("unit id is null");
        }
    }
}
