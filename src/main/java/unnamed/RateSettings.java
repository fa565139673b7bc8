package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rate prompt's strategy (id 4): each rule gives whether the prompt is on, the star score from
 * which the user is sent to the store, and whether the user counts as in the target region.
 */
public final class RateSettings extends RuleStrategy<RateSettings.Config> {

    public static final class Config extends RuleStrategy.RuleConfig {
        public boolean enabled;
        public boolean inTargetRegion;
        // Only a full five-star score goes to the store unless a rule says otherwise.
        public int threshold = 5;

        @Override
        public final JSONObject mergeConfig(JSONArray jsonArray) throws JSONException {
            JSONObject merged = super.mergeConfig(jsonArray);
            // An absent key keeps the current value.
            this.enabled = merged.optBoolean("enabled", this.enabled);
            this.inTargetRegion = merged.optBoolean("inTargetRegion", this.inTargetRegion);
            this.threshold = merged.optInt("threshold", this.threshold);
            return merged;
        }
    }

    @Override
    public final Config parseRule(JSONArray jsonArray) throws JSONException {
        Config config = new Config();
        config.mergeConfig(jsonArray);
        return config;
    }
}
