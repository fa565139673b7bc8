/*
 * Builds a Settings2 from a JSON array. The base RuleConfig first merges the array into one
 * object, then a few integer flags are read from that object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsParser extends RuleStrategy {

    public static final class Settings2 extends RuleStrategy.RuleConfig {
        public boolean aspectRatio;
        public boolean autoFocus;
        public int fontSize;
        public boolean globalInRange;

        public Settings2() {
            aspectRatio = true;
            autoFocus = true;
            fontSize = 4;
        }

        @Override
        public final JSONObject mergeConfig(JSONArray jSONArray) throws JSONException {
            JSONObject mergeConfig = super.mergeConfig(jSONArray);
            // When the ar and af keys are absent, the constructor's true defaults are overwritten
            // with false, while ugir keeps the current value. For example, {"ar":1,"fs":6} gives
            // aspectRatio true, autoFocus false and fontSize 6.
            aspectRatio = 1 == mergeConfig.optInt("ar", 0);
            autoFocus = 1 == mergeConfig.optInt("af", 0);
            fontSize = mergeConfig.optInt("fs", 4);
            mergeConfig.optInt("fcp", 1);
            globalInRange = mergeConfig.optInt("ugir", this.globalInRange ? 1 : 0) == 1;
            return mergeConfig;
        }
    }

    @Override
    public final RuleStrategy.RuleConfig parseRule(JSONArray jSONArray) throws JSONException {
        SettingsParser.Settings2 settings = new SettingsParser.Settings2();
        settings.mergeConfig(jSONArray);
        return settings;
    }
}
