package unnamed;

import android.content.Intent;

import com.android.absbase.ui.activity.SuggestActivity;

import java.util.Map;

/**
 * Points a show intent at the ad page (SuggestActivity) for a cached ad that is not shown by its
 * own controller: the page finds the ad by the cache key it gets as "key_1".
 */
public final class IntentHelper {
    public static void attach(Object resource, Intent intent) {
        for (Map.Entry<String, Object> entry : CacheManager.INSTANCE.cache.entrySet()) {
            Object value = entry.getValue();
            if (value == resource || (value instanceof AdHolder && ((AdHolder) value).getAdViewHelper() == resource)) {
                intent.putExtra("key_1", entry.getKey());
                break;
            }
        }
        intent.setClass(AppContextHolder.appContext, SuggestActivity.class);
    }
}
