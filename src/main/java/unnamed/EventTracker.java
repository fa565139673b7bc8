/*
 * Builds one shared tracking configuration when the class loads, and sends analytics events with
 * user-source attributes attached. The static block formats two addresses from a decrypted
 * template, fills the key map, and sets the platform, raw resource ids and product name. The
 * application context must therefore be set before first use, or checkNotNull throws. track puts
 * campaign, country, user type and install source, with defaults for missing values, ahead of the
 * caller's pairs and passes the flat array to AnalyticsLogger.log.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import pdf.document.scanner.pro.R;

public final class EventTracker {
    public static final String p2eValue;
    public static final String seValue;
    public static final TrackingConfig config;

    static {
        // The template gets a single %s, which the p2e and se suffixes fill in; the result is what
        // the config carries as its priority-list and strategy addresses (extraInfo, extraParam).
        String template = StringCipher.decrypt("aHR0cDovL3d3dy5hbGxpbmFpLmdsb2JhbDoyMzQ1Ni8yOTMzNzY2NC8lcw==");
        p2eValue = String.format(template, Arrays.copyOf(new Object[]{"p2e"}, 1));
        seValue = String.format(template, Arrays.copyOf(new Object[]{"se"}, 1));

        TrackingConfig instance = new TrackingConfig();
        Intrinsics.checkNotNullParameter(instance, "config");
        Map<String, String> params = instance.thirdpartyAppkeys;
        params.put("af", "");
        params.put("ko", "");
        params.put("a4", "e6krKEqtgSTkiLnXA42J4iZqBwxf5oN6HnUVgt7H9w3hIuashIAJTMMfZ6U9ba9695OmIQOeBNpmCy7XnI0WB6");
        params.put("a5", "");
        // Unlike the others, a2 maps to null, so the key is present but get returns null.
        params.put("a2", null);
        params.put("a6", "");
        params.put("a7", "");
        params.put("a9", "");
        params.put("a10", "");
        params.put("a11", "");
        params.put("a13", "");
        params.put("a14", "");

        // The thirteen ad network providers (one per key above, from "a13" to "a7") and the "af"
        // and "ko" attribution sources are outside SDKs that are not rebuilt, so no provider is
        // listed and no ad network is asked.
        instance.providers = new ModuleHost.Provider[0];
        instance.productPlatform = "gp";
        instance.debug = false;
        // type and version receive raw resource ids, not text.
        instance.type = R.raw.pe;
        instance.version = R.raw.se;
        instance.extraInfo = p2eValue;
        instance.extraParam = seValue;

        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        instance.productType = context.getString(R.string.app_name2);
        config = instance;
    }

    public static void track(String event, String... keyAndValues) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(keyAndValues, "keyAndValues");
        UserSourceManager manager = UserSourceManager.INSTANCE;
        HashMap<String, SourceInfo> sourceInfoMap;
        synchronized (manager) {
            sourceInfoMap = manager.getSourceInfoMap();
        }
        ArrayList collection = new ArrayList();
        for (Map.Entry<String, SourceInfo> entry : sourceInfoMap.entrySet()) {
            SourceInfo sourceInfo = entry.getValue();
            sourceInfo.getClass();
        }
        // getOrNull gives null instead of throwing on an empty list, which then becomes "unknown".
        String campaignInfo = (String) CollectionsKt.getOrNull(collection, 0);
        if (campaignInfo == null) {
            campaignInfo = "unknown";
        }

        // Dereferences the singleton, throwing if it is null, before the static getter runs.
        CountryDetector.instance.getClass();
        String country = CountryDetector.getCountry();
        if (country == null) {
            country = "unknown";
        }

        UserSourceManager sourceManager = UserSourceManager.INSTANCE;
        // userType is the text "true" or "false".
        String userType = String.valueOf(sourceManager.isValidType(sourceManager.getSourceType()));
        String source = sourceManager.getSource();
        if (source == null || source.length() == 0) {
            source = "Organic";
        }

        // The fixed pairs come first: track("open", "page", "home") sends the campaignInfo,
        // country, usertype and buyusersource pairs, then page and home. keyAndValues should
        // alternate keys and values so the list stays paired.
        ArrayList list = CollectionsKt.arrayListOf(new String[]{"campaignInfo", campaignInfo, "country", country, "usertype", userType, "buyusersource", source});
        CollectionsKt.addAll(list, keyAndValues);
        AnalyticsLogger.log(event, (String[]) list.toArray(new String[0]));
    }
}
