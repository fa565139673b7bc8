package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import pdf.document.scanner.pro.R;

/**
 * Holds the shared tracking config and sends events that carry user-source and country fields.
 */
public final class EventTracker {
    public static final String p2eValue;
    public static final String seValue;
    public static final TrackingConfig config;

    static {
        // The template gets a single %s, which the p2e and se suffixes fill in; the result is what
        // the config carries as p2eValue and seValue.
        String template = StringCipher.decrypt("aHR0cDovL3d3dy5hbGxpbmFpLmdsb2JhbDoyMzQ1Ni8yOTMzNzY2NC8lcw==");
        p2eValue = String.format(template, Arrays.copyOf(new Object[]{"p2e"}, 1));
        seValue = String.format(template, Arrays.copyOf(new Object[]{"se"}, 1));

        TrackingConfig instance = new TrackingConfig();
        Intrinsics.checkNotNullParameter(instance, "config");
        // Every key is written here before the config is published, so readers only ever see the
        // final set of entries; "a2" is the one mapped to null.
        Map<String, String> params = instance.params;
        param_af.INSTANCE.getClass();
        params.put("af", "");
        param_ko.INSTANCE.getClass();
        params.put("ko", "");
        NativeAdSettings.INSTANCE.getClass();
        ParamRegistry.Provider settingsSource = NativeAdSettings.settingsSource;
        settingsSource.getClass();
        params.put("a4", "e6krKEqtgSTkiLnXA42J4iZqBwxf5oN6HnUVgt7H9w3hIuashIAJTMMfZ6U9ba9695OmIQOeBNpmCy7XnI0WB6");
        params.put("a5", "");
        params.put("a2", null);
        params.put("a6", "");
        params.put("a7", "");
        params.put("a9", "");
        params.put("a10", "");
        params.put("a11", "");
        AdConfig.INSTANCE.getClass();
        ParamRegistry.Provider configSource = AdConfig.configSource;
        configSource.getClass();
        params.put("a13", "");
        params.put("a14", "");
        AdOptionsRegistry.INSTANCE.getClass();

        // Thirteen providers, one per slot; the array length must change if a provider is added or
        // removed.
        ParamRegistry.Provider[] providers = new ParamRegistry.Provider[13];
        providers[0] = param_a13.INSTANCE;

        providers[1] = param_a14.INSTANCE;

        providers[2] = ConfigDefaults.INSTANCE;

        providers[3] = Registry.INSTANCE;

        providers[4] = settingsSource;

        providers[5] = param_a11.INSTANCE;

        providers[6] = param_a10.INSTANCE;

        providers[7] = AdTypes.INSTANCE;

        providers[8] = configSource;

        providers[9] = AdOptionsRegistry.provider;

        providers[10] = ConfigProvider.INSTANCE;

        providers[11] = param_a9.INSTANCE;

        providers[12] = param_a7.INSTANCE;

        instance.providers = providers;
        instance.store = "gp";
        instance.debug = false;
        instance.peRaw = R.raw.pe;
        instance.seRaw = R.raw.se;
        instance.p2eValue = p2eValue;
        instance.seValue = seValue;

        // Static initialization needs the application context to be set already, or the null check
        // throws and the class fails to load.
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        context.getString(R.string.app_name2);
        config = instance;
    }

    public static void track(String event, String... keyAndValues) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(keyAndValues, "keyAndValues");
        UserSourceManager manager = UserSourceManager.INSTANCE;
        HashMap<String, SourceInfo> sourceInfoMap;
        // Only the read of the map reference is locked; the loop below walks the map without
        // holding the lock.
        synchronized (manager) {
            sourceInfoMap = manager.sourceInfoMap;
        }
        // This list is never filled, so campaignInfo is always sent as "unknown".
        ArrayList collection = new ArrayList();
        for (Map.Entry<String, SourceInfo> entry : sourceInfoMap.entrySet()) {
            SourceInfo sourceInfo = entry.getValue();
            sourceInfo.getClass();
        }
        String str2 = (String) CollectionsKt.getOrNull(collection, 0);
        if (str2 == null) {
            str2 = "unknown";
        }

        CountryDetector.INSTANCE.getClass();
        String tracking = CountryDetector.getCountryCode();
        if (tracking == null) {
            tracking = "unknown";
        }

        UserSourceManager obj2 = UserSourceManager.INSTANCE;
        String str3 = String.valueOf(UserSourceManager.isValidType(obj2.sourceType));
        String str4 = obj2.source;
        // A null or empty source is reported as "Organic".
        if (str4 == null || str4.length() == 0) {
            str4 = "Organic";
        }

        // The fixed key/value pairs always come first, and the caller's pairs are appended after
        // them.
        ArrayList list = CollectionsKt.arrayListOf(new String[]{"campaignInfo", str2, "country", tracking, "usertype", str3, "buyusersource", str4});
        ListAppender.appendAll(list, keyAndValues);
        EventLogger.log(event, list.iterator());
    }
}
