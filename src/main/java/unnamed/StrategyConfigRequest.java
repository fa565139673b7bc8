/*
 * Fetches strategy rules from the host's "/api/strategy/config" endpoint, sending the registered
 * rule ids and the product, install and country details built by getRequestParams. parseConfig
 * turns the response into a per-id cache of rule JSON text. submit answers requests from that
 * cache by id. getDefaultConfig supplies the raw resource defaultRawId as text. On a load failure,
 * onFailure passes the error to delegate and, when fallbackKey is set, starts a fallback
 * AdConfigLoader; submit hands requests to that loader while fetchState is 3.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class StrategyConfigRequest extends RemoteConfigLoader implements RemoteConfigLoader.ErrorListener, ConfigScheduler {
    /**
     * Fallback loader. The first onFailure with a non-empty fallbackKey creates it, and later
     * failures reuse it.
     */
    public AdConfigLoader cachedResult;
    public RemoteConfigLoader.ErrorListener delegate;
    public final int defaultRawId;
    public final String fallbackKey;
    /**
     * Rule ids sent as "key" in each request. Because this is a set, an id repeated in the
     * constructor or in registerIds counts once.
     */
    public final java.util.HashSet<Integer> ids;
    public final String productPlatform;
    public final String productType;
    /**
     * Maps each rule id to that rule's JSON text. Each parseConfig call replaces the whole map,
     * and submit reads from it.
     */
    public android.util.SparseArray<String> ruleCache;

    public StrategyConfigRequest(String host, String productType, String productPlatform, final int defaultRawId, final String fallbackKey, int... ids) {
        // The base class receives a fixed string and the endpoint URL joined from host and
        // "/api/strategy/config".
        super("rsxxx", DateFormatter.joinPath(host, "/api/strategy/config"));
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(productType, "productType");
        Intrinsics.checkNotNullParameter(productPlatform, "productPlatform");
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.productType = productType;
        this.productPlatform = productPlatform;
        this.defaultRawId = defaultRawId;
        this.fallbackKey = fallbackKey;
        this.ruleCache = new android.util.SparseArray<>();
        this.ids = new java.util.HashSet<>();
        if (this.equals(this)) {
            this.listener = this;
        } else {
            this.delegate = this;
        }
        this.ids.addAll(ArraysKt.toList(ids));
    }

    @Override
    public final void onFailure(RemoteConfigLoader.ConfigError error) {
        // The outside listener, if one is set, hears of the failure first; the fallback steps
        // below run whether or not it is set.
        RemoteConfigLoader.ErrorListener pendingListener = this.delegate;
        if (pendingListener != null) {
            pendingListener.onFailure(error);
        }
        String fallbackKey = this.fallbackKey;
        // Without a fallbackKey the failure ends here, and no fallback loader is made.
        if (fallbackKey == null || fallbackKey.length() == 0) return;
        Objects.toString(error);
        AdConfigLoader cachedResult = this.cachedResult;
        // The loader is built once and kept, so repeated failures refresh the same loader instead
        // of building new ones.
        if (cachedResult == null) {
            cachedResult = new AdConfigLoader(this.defaultRawId, fallbackKey);
            this.cachedResult = cachedResult;
            cachedResult.setAutoRefresh(false);
        }
        cachedResult.requestRefresh(cachedResult.getRemoteUrl(), true);
    }

    @Override
    public final String parseConfig(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Payloads that are not plain JSON carry two extra characters at each end and are encoded
        if (!StringsKt.startsWith(StringsKt.trim((CharSequence) data).toString(), "{", false)) {
            String buffer = data;
            int length = data.length();
            Intrinsics.checkNotNullExpressionValue(buffer.substring(2, length - 2), "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // The two wrapper characters at each end are dropped and only the inner part is
            // decoded.
            // Its decoder is a hidden-string cipher that is not rebuilt, so the payload stays as
            // it is and parses as no rules.
        }
        // A fresh map is filled and swapped in at the end, so rules from an older response never
        // linger. If parsing throws, only the ids read before the error are kept, and data is
        // returned unchanged.
        android.util.SparseArray<String> ruleCache = new android.util.SparseArray<>();
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
            java.util.Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Intrinsics.checkNotNullExpressionValue(key, "keys.next()");
                final String fixedKey = StringsKt.trim((CharSequence) key).toString();
                // Keys that are not whole numbers after trimming are left out of the cache but
                // stay in the returned JSON; for example, " 12 " becomes id 12.
                java.lang.Integer id = StringsKt.toIntOrNull(fixedKey);
                if (id != null) {
                    int theId = id.intValue();
                    // The value is looked up by the trimmed key. A key with spaces is found only
                    // when the trimmed key also exists; otherwise opt gives null and the key is
                    // skipped.
                    java.lang.Object ruleNode = jsonObject.opt(fixedKey);
                    if (ruleNode == null) continue;
                    // A bare array of rules is wrapped into an object under "rules"
                    if (ruleNode instanceof org.json.JSONArray) {
                        org.json.JSONObject wrapper = new org.json.JSONObject();
                        org.json.JSONArray rules = new org.json.JSONArray();
                        // The whole array goes in as one element, so [a,b] is stored as
                        // {"rules":[[a,b]]}. The entry in jsonObject is also replaced by this
                        // wrapper.
                        rules.put(ruleNode);
                        wrapper.put("rules", rules);
                        jsonObject.put(fixedKey, wrapper);
                        ruleNode = wrapper;
                    }
                    // Objects, strings and numbers are stored as their JSON text without checks;
                    // submit later parses each one as an object.
                    ruleCache.put(theId, ruleNode.toString());
                }
            }
            String json = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(json, "jsonObject.toString()");
            // The returned text is the re-serialized object, including any wrapped arrays.
            data = json;
        } catch (final java.lang.Throwable throwable) {
            throwable.printStackTrace();
        }
        this.ruleCache = ruleCache;
        return data;
    }

    @Override
    public final String getDefaultConfig() {
        int rawId = this.defaultRawId;
        String cfg;
        try {
            // Reads the whole raw resource as UTF-8 text; a missing resource or a read error gives
            // null instead of throwing.
            cfg = new String(kotlin.io.ByteStreamsKt.readBytes(AppContextHolder.appContext.getResources().openRawResource(rawId)), Charsets.UTF_8);
        } catch (final java.lang.Exception exception) {
            exception.toString();
            cfg = null;
        }
        return cfg;
    }

    @Override
    public final void submit(ConfigApi.ConfigRequest request) {
        int[] keys = request.ids;
        ConfigApi.ConfigCallback callback = request.callback;
        // A null or empty id list is rejected before any message is scheduled.
        if (keys == null || keys.length == 0) {
            callback.onError(ConfigApi.ErrorCode.INVALID_PARAMETERS);
            return;
        } else {
            // Message 2 carries 1 when the request is marked complete and 0 otherwise. It is
            // scheduled before either path below serves the request.
            scheduleMessage(2, request.complete ? 1 : 0, 0, 0L);
        }
        // In state 3 the request goes only to the fallback loader made by onFailure. This method
        // then makes no callback itself, even when no fallback loader exists.
        if (this.fetchState == 3) {
            AdConfigLoader loader = this.cachedResult;
            if (loader != null) {
                loader.submit(request);
            }
            return;
        }
        // An empty cache (nothing parsed yet, or no numeric keys) ends in NO_DATA rather than an
        // empty success.
        if (this.ruleCache.size() == 0) {
            callback.onError(ConfigApi.ErrorCode.NO_DATA);
            return;
        }
        org.json.JSONObject result = new org.json.JSONObject();
        int keyCount = keys.length;
        // Ids with no cached rule or an empty one are skipped, and rules that fail to parse as
        // objects are logged and left out. For ids {5,9} with only 5 cached, the result is
        // {"5":{...}}, which still counts as a success.
        for (int keyIndex = 0; keyIndex < keyCount; keyIndex++) {
            int keyId = keys[keyIndex];
            String ruleStr = this.ruleCache.get(keyId);
            if (!android.text.TextUtils.isEmpty(ruleStr)) {
                try {
                    result.put(String.valueOf(keyId), new org.json.JSONObject(ruleStr));
                } catch (final org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        callback.onSuccess(result, this.serverTime);
    }

    @Override
    public final HashMap getRequestParams() {
        HashSet<Integer> ids = this.ids;
        // Each id becomes a string. HashSet order is not fixed, so the order of the "key" array
        // may vary between calls.
        ArrayList<String> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ids, 10));
        for (Number number : ids) {
            list.add(String.valueOf(number.intValue()));
        }
        String[] ruleList = list.toArray(new String[0]);
        final String sourceKey = UserSourceManager.INSTANCE.normalizeSource();
        int version = AppContextHolder.getVersionCode();
        // Whole days since first install plus one, so the install day counts as 1; 36 hours after
        // install gives 129600000 / 86400000 = 1, plus 1 = 2.
        int installDay = (int) ((System.currentTimeMillis() - TimeUtils.firstInstallTime) / 86400000L) + 1;
        // The first-install time stands for the install date.
        long installDate = TimeUtils.firstInstallTime;
        // A null country is sent as an empty string.
        final String countryCode = CountryDetector.getCountry();
        // sdkVersion is fixed at 1, and key holds the id strings as an array.
        return MapsKt.hashMapOf(
                new kotlin.Pair<>("productType", productType),
                new kotlin.Pair<>("productNo", AppContextHolder.getAppPackageName()),
                new kotlin.Pair<>("productPlatform", productPlatform),
                new kotlin.Pair<>("sourceKey", sourceKey),
                new kotlin.Pair<>("version", java.lang.Integer.valueOf(version)),
                new kotlin.Pair<>("sdkVersion", 1),
                new kotlin.Pair<>("installDay", java.lang.Integer.valueOf(installDay)),
                new kotlin.Pair<>("installDate", java.lang.Long.valueOf(installDate)),
                new kotlin.Pair<>("countryCode", countryCode != null ? countryCode : ""),
                new kotlin.Pair<>("key", ruleList)
        );
    }

    @Override
    public final void registerIds(final int... ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // ids.length == 0 ^ true equals ids.length != 0, so a call with no ids returns without
        // change.
        if (!(ids.length == 0 ^ true)) return;
        int length = ids.length;
        for (int i = 0; i < length; i++) {
            // New ids are sent from the next getRequestParams call on; ids already present are
            // ignored.
            this.ids.add(ids[i]);
        }
    }
}
