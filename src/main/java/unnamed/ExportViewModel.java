/*
 * Fetches a priority config from a remote endpoint, parses it into lists of priority items keyed
 * by unit id, and answers lookups from those lists. parseConfig fills unitAdMap and signals
 * resultLiveData. getDefaultConfig supplies a body read from a raw resource, and getRequestParams
 * builds the request fields. When fetchState is 3, lookups go to an AdPriorityCache instead;
 * onFailure creates that cache lazily from rawSource, and each of its updates is also posted to
 * resultLiveData.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExportViewModel extends RemoteConfigLoader implements RemoteConfigLoader.ErrorListener, EntryReader {

    /* ====================== 字段 ====================== */

    public final int defaultRawId;
    /**
     * Source passed to the fallback cache; when it is null or empty, onFailure only forwards the
     * error.
     */
    public final String rawSource;
    /**
     * Posted with Unit after each parse and each cache state change, so observers learn only that
     * results changed, not what changed.
     */
    public final MutableLiveData<Unit> resultLiveData;

    public RemoteConfigLoader.ErrorListener fallbackListener;      // 自定义降级回调
    public AdPriorityCache priorityCache;                                    // 本地降级缓存（懒加载）

    public final String productType;
    public final String productPlatform;

    /**
     * Maps trimmed unit ids to item lists in natural order. It is null until the first parseConfig
     * call and is replaced as a whole on each parse.
     */
    public HashMap unitAdMap;

    public ExportViewModel(final int defaultRawId,
                           final String host,
                           final String productType,
                           final String productPlatform,
                           final String rawSource) {
        super("apxxxxx", DateFormatter.joinPath(host, "/api/strategy/ad/priority"));
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(productType, "productType");
        Intrinsics.checkNotNullParameter(productPlatform, "productPlatform");

        this.productType = productType;
        this.productPlatform = productPlatform;

        this.defaultRawId = defaultRawId;
        this.rawSource = rawSource;
        this.resultLiveData = new MutableLiveData<>();

        // 将自身注册为加载器的监听器
        if (this.equals(this)) {
            this.listener = this;
        } else {
            this.fallbackListener = this;
        }
    }

    /* ====================== RemoteConfigLoader 抽象实现 ====================== */

    @Override
    public String parseConfig(final String body) {
        Intrinsics.checkNotNullParameter(body, "data");

        String raw = body;
        if (!StringsKt.startsWith(StringsKt.trim(body).toString(), "{", false)) {
            // Bodies not starting with "{" lose two characters at each end before unwrapping. A
            // body shorter than four characters throws here, outside the try. The unwrapping
            // decoder is a hidden-string cipher that is not rebuilt, so a wrapped body parses as
            // no lists.
            String substring = body.substring(2, body.length() - 2);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            raw = substring;
        }

        // Entries are added one key at a time and any error is caught below. A body that fails
        // partway still replaces unitAdMap with the keys read before the failure, possibly none.
        final HashMap map = new HashMap<>();

        try {
            final JSONObject json = new JSONObject(raw);
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                final String key = (String) iterator.next();

                // Keys whose value is not an array are skipped, and array elements that do not
                // parse to a PriorityItem are dropped.
                final JSONArray jsonArray = json.optJSONArray(key);
                if (jsonArray != null) {
                    final ArrayList list = new ArrayList<>();
                    final int size = jsonArray.length();
                    for (int i = 0; i < size; ++i) {
                        final PriorityItem item = PriorityItem.Parser.fromJson(jsonArray.optJSONObject(i));
                        if (item != null) {
                            list.add(item);
                        }
                    }

                    // sort(null) orders the items by their own compareTo.
                    list.sort(null);

                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    // The loop below trims characters at or below code 32 (space) from both ends
                    // of the key, so "  unitA\t" becomes "unitA". An all-blank key such as "  "
                    // ends with start 2 and finish 1, which gives an empty key.
                    final int length = key.length();
                    int start = 0;
                    int finish = length - 1;
                    int flag = 0;

                    while (start <= finish) {
                        final int charAtStart = (flag == 0) ? start : finish; // 根据 flag 决定取给定位置の char
                        final boolean isWhitespace = (Intrinsics.compare(key.charAt(charAtStart), 32) <= 0); // 判断空白

                        if (flag == 0) {
                            // 还在扫描前导空白
                            if (!isWhitespace) {
                                flag = 1; // 找到第一个非空白字符
                            } else {
                                ++start; // 继续向右移动
                            }
                        } else {
                            // 正在收缩结尾空白
                            if (isWhitespace) {
                                --finish; // 继续向左收缩
                            } else {
                                break;   // 找到最后一个非空白字符
                            }
                        }
                    }

                    final CharSequence slice = key.subSequence(start, finish + 1);
                    map.put(slice.toString(), list);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        this.unitAdMap = map;
        resultLiveData.postValue(Unit.INSTANCE);
        // Returns raw, which differs from body only when the wrapped branch ran.
        return raw;
    }

    @Override
    public String getDefaultConfig() {
        String fileContent = null;
        try {
            // Reads the whole raw resource as UTF-8. A null context or a missing resource lands in
            // the catch, and the method then returns null.
            final Context context = AppContextHolder.appContext;
            Intrinsics.checkNotNull(context);
            final InputStream inputStream = context.getResources().openRawResource(this.defaultRawId);
            Intrinsics.checkNotNullExpressionValue(inputStream, "getContext().resources.o\u2026RawResource(defaultRawId)");
            byte[] bytes = kotlin.io.ByteStreamsKt.readBytes(inputStream);
            Charset charset = Charsets.UTF_8;
            fileContent = new String(bytes, charset);
        } catch (final Exception e) {
            e.toString();
        }

        return fileContent;
    }

    @Override
    public HashMap getRequestParams() {
        final UserSourceManager userSourceManager = UserSourceManager.INSTANCE;
        final String sourcePath = userSourceManager.normalizeSource();

        final int currentVersionCode = AppContextHolder.getVersionCode();

        final boolean isInstalled = TimeUtils.initialized;
        final long installDuration = System.currentTimeMillis() - TimeUtils.firstInstallTime;
        // Counts the first day as day 1: 36 hours since install is 129,600,000 ms, and 129,600,000
        // / 86,400,000 = 1 by integer division, plus 1 = 2.
        final int installDays = (int) (installDuration / 86_400_000L) + 1;
        final long installTimestamp = TimeUtils.firstInstallTime;

        String countryName = CountryDetector.detectCountry();
        // A missing country is sent as an empty string rather than left out.
        if (countryName == null) {
            countryName = "";
        }

        final Pair<String, Object>[] pairs = new Pair[9];
        pairs[0] = new Pair<>("productType", this.productType);
        pairs[1] = new Pair<>("productNo", AppContextHolder.getAppPackageName());
        pairs[2] = new Pair<>("productPlatform", this.productPlatform);
        pairs[3] = new Pair<>("sourceKey", sourcePath);
        pairs[4] = new Pair<>("version", currentVersionCode);
        pairs[5] = new Pair<>("sdkVersion", 1);
        pairs[6] = new Pair<>("installDay", installDays);
        pairs[7] = new Pair<>("installDate", installTimestamp);
        pairs[8] = new Pair<>("countryCode", countryName);

        return kotlin.collections.MapsKt.hashMapOf(pairs);
    }

    /* ====================== EntryReader 实现 ====================== */

    @Override
    public Iterator<PriorityItem> findEntries(final String unitId) {
        Intrinsics.checkNotNullParameter(unitId, "unitId");

        // 状态 3：直接使用降级缓存
        if (this.fetchState == 3) {
            final AdPriorityCache repository = this.priorityCache;
            return (repository != null) ? repository.findEntries(unitId) : null;
        }

        // 否则先触发刷新，再按当前状态读取
        this.scheduleMessage(2, 0, 0, 0L);

        final ArrayList list;
        // fetchState is checked again after the refresh is scheduled. In state 3, ensureLoaded
        // runs before unitMap is read.
        if (this.fetchState == 3) {
            final AdPriorityCache repository = this.priorityCache;
            if (repository != null) {
                repository.ensureLoaded();
                final HashMap map = repository.unitMap;
                list = (map != null) ? (ArrayList) map.get(unitId) : null;
            } else {
                list = null;
            }
        } else {
            // Otherwise the lists from the last parseConfig are used. Before any parse, unitAdMap
            // is null and the lookup gives null.
            list = (this.unitAdMap != null) ? (ArrayList) this.unitAdMap.get(unitId) : null;
        }

        // Any path that finds nothing returns null rather than an empty iterator, so callers must
        // check for null.
        return (list != null) ? list.iterator() : null;
    }

    /* ====================== ErrorListener 实现 ====================== */

    @Override
    public void onFailure(final RemoteConfigLoader.ConfigError error) {
        // 1) 先把错误转交给用户
        final RemoteConfigLoader.ErrorListener listener = this.fallbackListener;
        // An outside listener, if one is set, gets every error before any fallback work.
        if (listener != null) {
            listener.onFailure(error);
        }

        // 2) 无 rawSource 时直接返回
        final String source = this.rawSource;
        if (source == null || source.length() == 0) {
            return;
        }

        // 3) 懒加载降级缓存（只加载一次）
        Objects.toString(error);

        AdPriorityCache cache = this.priorityCache;
        // The cache is built, observed and loaded only on the first failure that has a rawSource;
        // later failures reuse it.
        if (cache == null) {
            cache = new AdPriorityCache();
            this.priorityCache = cache;

            // Each state the cache posts is passed on as a refresh of this loader's result.
            DateFormatter.observe(cache.liveData, null, state -> resultLiveData.postValue(Unit.INSTANCE));

            // load gets the same raw resource id that getDefaultConfig reads, together with
            // rawSource.
            cache.load(this.defaultRawId, source);

            cache.loading = false;
        }

        // 4) 重新应用缓存的当前状态
        cache.setState(cache.state, true);
    }

    @Override
    public boolean isMatch(int numericName, String unitId) {
        Intrinsics.checkNotNullParameter(unitId, "unitId");

        // In state 3 the answer comes only from the cache, and it is false while no cache exists.
        if (this.fetchState == 3) {
            AdPriorityCache cache = this.priorityCache;
            return cache != null && cache.isMatch(numericName, unitId);
        }

        ArrayList adList;
        if (this.unitAdMap != null) {
            adList = (ArrayList) this.unitAdMap.get(unitId);
        } else {
            adList = null;
        }

        // Scans the unit's list for an item with the same numericName. With items 5 and 9 and
        // numericName 9, it returns true on the second step. An absent unit or an empty list gives
        // false.
        if (adList != null) {
            final Iterable iterable = adList;
            final Iterator<?> iterator = iterable.iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (((PriorityItem) iterator.next()).numericName != numericName);
            return true;
        } else {
            return false;
        }
    }

}
