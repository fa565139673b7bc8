package unnamed;

import java.util.HashMap;

/**
 * In-memory mirror of the per-request show times and show counts AdRequest2 keeps in the "SP_fnAR"
 * preferences, under keys built by Keys.build.
 */
public final class AdTimingTracker {
    public static final AdTimingTracker INSTANCE = new AdTimingTracker();

    public final HashMap<String, Object> cache = new HashMap<>();

    public static final class Keys {
        /**
         * One key per request (slot, unit id, prefix, suffix) and value name, e.g. slot -1, unit
         * "u1", prefix "p", no suffix and "count" give "p_u1_-1__count".
         */
        public static String build(Integer slot, String unitId, String prefix, String suffix, String name) {
            return prefix + "_" + unitId + "_" + slot + "_" + suffix + "_" + name;
        }
    }
}
