/*
 * Keeps ad adapters, holders and in-flight requests in one process-wide concurrent map keyed by
 * string, and releases whatever an entry held when it is replaced or dropped. loadRequest starts a
 * request and stores it under its cache key prefixed with "request_", while a loaded result lives
 * under the bare key; removeResource clears both. hasResource also evicts adapters that report
 * themselves no longer valid. The nested utilities read an adapter's version code from a key,
 * holder or adapter, and recognise ad-related activities.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.absbase.ui.AdActivity;
import com.android.absbase.ui.activity.DialogSuggestActivity;
import com.android.absbase.ui.activity.SplashSuggestActivity;
import com.android.absbase.ui.activity.SuggestActivity;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheManager {
    public static final CacheManager INSTANCE = new CacheManager();
    public final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    /**
     * A holder's adapter has its pending timeout stopped and is destroyed, and the holder is
     * emptied; the adapter is then detached from its listener, stopped and destroyed again.
     */
    public static void release(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) obj;
            AdAdapter adapter = adHolder.getAdViewHelper();
            if (adapter != null) {
                adapter.cancelTimeout();
                adapter.destroy();
            }
            adHolder.setAdViewHelper(null);
            adHolder.setBoundView(null);
            // Reassigning obj lets the adapter branch below also detach the adapter's listener;
            // when the holder had no adapter, that branch is skipped.
            obj = adapter;
        }
        if (obj instanceof AdAdapter) {
            AdAdapter adapter = (AdAdapter) obj;
            adapter.listener = null;
            adapter.cancelTimeout();
            adapter.destroy();
        }
    }

    /**
     * Empty keys and missing entries give null; a value that is not an adapter throws only in
     * debuggable builds and is otherwise treated as absent.
     */
    public final AdAdapter getResource(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Intrinsics.checkNotNull(key);
        Object obj = cache.get(key);
        if (obj == null) {
            return null;
        }
        if (obj instanceof AdAdapter) {
            return (AdAdapter) obj;
        }
        if (AppContextHolder.isDebuggable()) {
            throw new RuntimeException("type error:".concat(obj.getClass().getName()));
        }
        return null;
    }

    public final void removeResource(String key, boolean keepUnshown) {
        if (key != null && key.length() != 0) {
            ConcurrentHashMap<String, Object> resourceStore = cache;
            Object obj;
            AdAdapter adapter;
            // when asked to, an unshown and still valid adapter stays cached
            if (!keepUnshown || !((obj = resourceStore.get(key)) instanceof AdAdapter) || (adapter = (AdAdapter) obj).shown
                    || !adapter.isAdValid()) {
                release(resourceStore.remove(key));
            }
            // The pending request for the key is always removed and unhooked from its listener,
            // even when the loaded adapter is kept.
            String requestKey = "request_".concat(key);
            if (!TextUtils.isEmpty(requestKey)) {
                Intrinsics.checkNotNullParameter(requestKey, "key");
                Object request = resourceStore.remove(requestKey);
                if (request instanceof AdRequest2) {
                    ((AdRequest2) request).listener = null;
                }
            }
        }
    }

    public final void putResource(Object obj, String key) {
        if (!TextUtils.isEmpty(key) && obj != null) {
            Intrinsics.checkNotNull(key);
            ConcurrentHashMap<String, Object> map = cache;
            // Storing the same object again under its key does not release it, but a different
            // previous value is released before it is replaced; empty keys and null objects are
            // ignored.
            Object previous = map.remove(key);
            if (previous != null && previous != obj) {
                release(previous);
            }
            map.put(key, obj);
        }
    }

    /**
     * Returns the raw entry, which may be an adapter, holder or request, with no type check and no
     * validity eviction.
     */
    public final Object peekResource(String key) {
        Object obj;
        if (TextUtils.isEmpty(key)) {
            obj = null;
        } else {
            Intrinsics.checkNotNull(key);
            obj = cache.get(key);
        }
        return obj;
    }

    /**
     * The request is started before it is cached, so a null or empty cache key still triggers the
     * load, but nothing is stored and the key is returned as it is.
     */
    public final String loadRequest(AdRequest2 request, Context context) {
        request.requestAd(context);
        String key = request.cacheKey;
        if (key != null && key.length() != 0) {
            String requestKey = "request_".concat(key);
            if (!TextUtils.isEmpty(requestKey)) {
                Intrinsics.checkNotNullParameter(requestKey, "key");
                // An older request under the same key is only unhooked from its listener, not
                // released, because it is removed here before putResource would see it.
                Object previous = cache.remove(requestKey);
                if (previous instanceof AdRequest2) {
                    ((AdRequest2) previous).listener = null;
                }
            }
            putResource(request, requestKey);
        }
        return key;
    }

    /**
     * A holder is judged by its adapter, so a holder with no adapter counts as absent yet stays
     * cached; values that are not adapters, such as requests, count as present.
     */
    public final boolean hasResource(String key) {
        if (key != null && key.length() != 0) {
            ConcurrentHashMap<String, Object> map = cache;
            if (map.containsKey(key)) {
                Object obj = map.get(key);
                if (obj != null && obj instanceof AdHolder) {
                    obj = ((AdHolder) obj).getAdViewHelper();
                }
                if (obj == null) {
                    return false;
                }
                // an adapter that is no longer valid is dropped from the cache
                if (obj instanceof AdAdapter && !((AdAdapter) obj).isAdValid()) {
                    map.remove(key);
                    release(obj);
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public static final class CacheUtils {
        /**
         * A string argument is looked up in the cache first; a holder yields its adapter's
         * version, and anything else, including a missing key, gives 0.
         */
        public static final int getAdapterType(Object obj) {
            int adapterType;
            if (obj instanceof String) {
                obj = CacheManager.INSTANCE.cache.get((String) obj);
            }
            if (obj instanceof AdAdapter) {
                adapterType = ((AdAdapter) obj).getVersion();
            } else {
                if (obj instanceof AdHolder) {
                    obj = ((AdHolder) obj).getAdViewHelper();
                }
                if (obj != null && obj instanceof AdAdapter) {
                    adapterType = ((AdAdapter) obj).getVersion();
                } else {
                    adapterType = 0;
                }
            }
            return adapterType;
        }

        /**
         * True when the helper recognises the activity or it is one of the library's ad or
         * suggestion activity types.
         */
        public static final boolean isAdActivity(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            if (AdLoadRequest.helper.isAdActivity(activity) || (activity instanceof AdActivity) || (activity instanceof SuggestActivity) || (activity instanceof SplashSuggestActivity) || (activity instanceof DialogSuggestActivity)) {
                return true;
            }
            return false;
        }
    }
}
