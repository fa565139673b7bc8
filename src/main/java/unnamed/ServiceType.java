package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;

/**
 * The config strategy read under id 9 (ServiceRegistrar): which ad types are switched on. A type
 * missing from enabledByType counts as on where it is read (AdAdapter, AdRequest2). The rule's own
 * JSON key names are not known here, so mergeConfig is the base one and the map stays empty.
 */
public final class ServiceType extends RuleStrategy<ServiceType.AdTypeFlags> {

    public static final class AdTypeFlags extends RuleStrategy.RuleConfig {
        public final HashMap<Integer, Boolean> enabledByType = new HashMap<>();
    }

    @Override
    public final AdTypeFlags parseRule(JSONArray rule) throws JSONException {
        AdTypeFlags flags = new AdTypeFlags();
        flags.mergeConfig(rule);
        return flags;
    }
}
