package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

/**
 * Shared keyed LiveData flags that screens post to and observe.
 */
public final class AnalyticsTracker {
    private final HashMap<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static final class Instances {
        public static final AnalyticsTracker flagStore = new AnalyticsTracker();
    }

    /** The flag under key, created on first use. */
    public synchronized MutableLiveData<Object> getLiveData(String key) {
        MutableLiveData<Object> data = channels.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            channels.put(key, data);
        }
        return data;
    }
}
