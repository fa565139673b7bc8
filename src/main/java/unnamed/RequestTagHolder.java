/*
 * Looks up integer values by string key in a map supplied at construction. EMPTY wraps an empty
 * map.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.Map;

public class RequestTagHolder {
    public static final RequestTagHolder EMPTY = new RequestTagHolder(new ArrayMap<>());

    public final Map<String, Integer> map;

    public RequestTagHolder(ArrayMap map) {
        this.map = map;
    }

    public final Integer get(String key) {
        // Returns null when the key is absent.
        return map.get(key);
    }
}
