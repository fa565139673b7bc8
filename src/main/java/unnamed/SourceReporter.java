/*
 * Singleton store of per-id JSON configs, fetched through a ConfigScheduler and turned into
 * RuleStrategy objects on demand. A successful fetch writes each entry to a soft-referenced string
 * map and the "scconfig" preferences, then calls that id's Refresher. getStrategy looks in the
 * strategy cache, then the string map, then the preferences, and asks for a fetch when all miss.
 * Until the scheduler field is set, requests report NOT_INITIALIZED and getStrategy returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.absbase.service.JobAssignmentService;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SourceReporter {
    public static final SourceReporter INSTANCE = new SourceReporter();
    public ConfigScheduler scheduler;

    public String source;
    public long lastUpdate;

    /**
     * Ids that requestPending fetches; because this is a set, repeated registrations of an id
     * collapse.
     */
    public final HashSet<Integer> pendingIds = new HashSet<>();

    /**
     * Either cache may be dropped by the collector under memory pressure; each reader then builds
     * a fresh empty map.
     */
    public SoftReference<Map<String, String>> stringCache = new SoftReference<>(null);
    public SoftReference<SparseArray<RuleStrategy<?>>> strategyCache = new SoftReference<>(null);

    /**
     * Holds one Refresher per id; register keeps the first one given for an id.
     */
    public final LinkedHashMap<Integer, Refresher> refreshers = new LinkedHashMap<>();

    /**
     * Set on once the install source is known (a source id is stored), and by the application at
     * start-up; nothing in the tree reads it.
     */
    public boolean enabled;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The same call as setEnabled, under the name the application uses. */
    public final void enable(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * The ids whose configs the periodic report task asks for: they replace the ones registered
     * so far.
     */
    public final void setIds(int... ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        pendingIds.clear();
        addIds(ids);
    }

    /**
     * Periodic job that refetches pending ids. shouldRun is true once more than two hours (2 ×
     * 3,600,000 ms) have passed since execute last ran; since lastRun starts at 0, the first check
     * is true.
     */
    public static final class ReportTask implements JobAssignmentService.AssignmentTask {
        public long lastRun = 0;

        @Override
        public final void execute() {
            INSTANCE.requestPending(false);
            lastRun = System.currentTimeMillis();
        }

        @Override
        public final boolean shouldRun() {
            long currentTime = System.currentTimeMillis();
            return (currentTime - lastRun) > 3600000 * 2L;
        }

    }

    /**
     * Writes to the soft string map, recreating it if it was collected; spBase is used only when
     * updateSp is true.
     */
    public final void putConfig(String key, String data, boolean updateSp, SharedPrefsManager.SpProxyBase spBase) {
        Map<String, String> stringMap = stringCache.get();
        if (stringMap == null) {
            stringMap = new HashMap<>();
            stringCache = new SoftReference<>(stringMap);
        }
        stringMap.put(key, data);

        if (updateSp)
            spBase.edit().putString(key, data).apply();
    }

    public final void addIds(int... ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        if (!(ids.length == 0)) {
            for (int i : ids)
                pendingIds.add(i);
        }

        ConfigScheduler scheduler = this.scheduler;
        if (scheduler != null)
            scheduler.registerIds(Arrays.copyOf(ids, ids.length));
    }

    /**
     * Fetches configs for ids and stores them through the callback below. With no scheduler or no
     * ids, the callback's onError runs at once on this thread instead of a request being
     * submitted.
     */
    public final void requestConfigs(boolean repeat, int... ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");

        ConfigApi.ConfigCallback onConfigLoaded = new ConfigApi.ConfigCallback() {
            @Override
            public void onError(ConfigApi.ErrorCode errorCode) {
                Intrinsics.checkNotNullParameter(errorCode, "error");
                if (AppContextHolder.isDebuggable()) {
                    SourceReporter.INSTANCE.getClass();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObj, long lastUpdate) {
                SourceReporter.this.lastUpdate = lastUpdate;
                // Emptying the strategy cache makes the next getStrategy reparse from the new
                // strings.
                strategyCache = new SoftReference<>(null);
                Iterator<String> keys = jsonObj.keys();
                SharedPrefsManager.SpProxyBase spUtil = SharedPrefsManager.INSTANCE.castSp("scconfig");
                while (keys.hasNext()) {
                    String eachKey = keys.next();
                    try {
                        JSONObject optJSONObject = jsonObj.optJSONObject(eachKey);
                        if (optJSONObject != null) {
                            String jsonString = optJSONObject.toString();
                            Intrinsics.checkNotNullExpressionValue(jsonString, "jsonObj.toString()");
                            Intrinsics.checkNotNullExpressionValue(eachKey, "key");
                            SourceReporter.this.putConfig(eachKey, jsonString, true, spUtil);
                            // The entry is already stored before its key is parsed, so a
                            // non-numeric key only loses its refresher call; the
                            // NumberFormatException is swallowed below.
                            int adId = Integer.parseInt(eachKey);
                            Refresher refresher = SourceReporter.this.refreshers.get(adId);
                            if (refresher != null)
                                refresher.refresh();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        };

        int[] idClone = Arrays.copyOf(ids, ids.length);
        Intrinsics.checkNotNullParameter(idClone, "ids");

        if (scheduler == null)
            onConfigLoaded.onError(ConfigApi.ErrorCode.NOT_INITIALIZED);

        else if (idClone.length == 0)
            onConfigLoaded.onError(ConfigApi.ErrorCode.INVALID_PARAMETERS);

        else {
            ConfigApi.ConfigRequest request = new ConfigApi.ConfigRequest(onConfigLoaded);
            int[] newIdClone = Arrays.copyOf(idClone, idClone.length);
            Intrinsics.checkNotNullParameter(newIdClone, "funIds");
            request.ids = newIdClone;
            request.complete = repeat;

            ConfigScheduler scheduler = this.scheduler;
            if (scheduler != null)
                scheduler.submit(request);
        }
    }

    /**
     * Returns the strategy for adId if it is of class cls, or null. When nothing holds data for
     * adId, a fetch is started and null is returned now; a later call parses the stored config
     * with cls's no-arg constructor and loadRules.
     */
    public final <T extends RuleStrategy<?>> T getStrategy(int adId, Class<T> cls) {
        ConfigScheduler scheduler = this.scheduler;
        T t = null;
        if (scheduler == null)
            return null;

        // A stale lastUpdate starts a refetch of all pending ids, but this call goes on with the
        // data already held.
        if (scheduler.isStale(lastUpdate))
            requestPending(false);

        String key, data;
        SparseArray<RuleStrategy<?>> strategyMap = strategyCache.get();
        if (strategyMap == null) {
            strategyMap = new SparseArray<>();
            strategyCache = new SoftReference<>(strategyMap);
        }

        RuleStrategy<?> strategy = strategyMap.get(adId);
        if (strategy == null) {
            key = "" + adId;
            Map<String, String> stringMap = stringCache.get();
            if (stringMap == null || (data = stringMap.get(key)) == null) {
                SharedPrefsManager.SpProxyBase spUtil = SharedPrefsManager.INSTANCE.castSp("scconfig");
                data = spUtil.getString(key, null);
                if (data != null)
                    putConfig(key, data, false, spUtil);

                else {
                    requestConfigs(false, adId);
                    data = "";
                }
            }

            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    if (cls != null) {
                        strategy = cls.newInstance();
                        strategy.loadRules(jsonObj, adId);
                    } else
                        strategy = null;
                } catch (Throwable throwable) {
                    // Malformed JSON, a failing constructor or a throwing loadRules leaves
                    // strategy null and caches nothing, so the next call tries again.
                    throwable.printStackTrace();
                    strategy = null;
                }
                if (strategy != null)
                    strategyMap.put(adId, strategy);
            }
        }

        // A cached strategy of another class gives null: if id 5 was first built as class A, a
        // call with class B returns null. A null cls returns whatever is cached.
        if (strategy == null || cls == null
                || TextUtils.equals(strategy.getClass().getName(), cls.getName()))
            t = (T) strategy;

        return t;
    }

    public final <TConfig extends RuleStrategy.RuleConfig, T extends RuleStrategy<TConfig>> TConfig getRuleConfig(int id, Class<T> cls) {
        RuleStrategy<?> strategy = getStrategy(id, cls);
        // A null rules list counts as size -1, so both null and empty lists return null; otherwise
        // the first rule is returned.
        if (strategy == null || (strategy.rules != null ? strategy.rules.size() : -1) <= 0)
            return null;
        return strategy.rules != null ? (TConfig) strategy.rules.get(0) : null;
    }

    public final void requestPending(boolean repeat) {
        if (pendingIds.size() == 0)
            return;

        int[] ids = new int[pendingIds.size()];
        int index = 0;
        for (Integer next : pendingIds)
            ids[index++] = next;
        requestConfigs(repeat, Arrays.copyOf(ids, ids.length));
    }

    public final void register(int adId, Refresher refresher) {
        // The id always joins the pending set and the scheduler, even when a refresher for it
        // already exists.
        addIds(adId);
        if (refresher != null && !refreshers.containsKey(adId))
            refreshers.put(adId, refresher);
    }

    public interface Refresher {
        void refresh();
    }
}
