/*
 * Parses one JSON rule array into an AdConfig that starts with an empty name and description and
 * -1 delay and update interval, values that BaseStrategyAd reads as "use the built-in 4-hour delay
 * and 2-hour update interval".
 */
package com.obmeren.pdf.ad;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AdRuleConfig;
import unnamed.RuleStrategy;

public final class AdConfigParser extends RuleStrategy {

    public static final class AdConfig extends AdRuleConfig {
        public AdConfig() {
            name = "";
            description = "";
            delayMinutes = -1;
            updateIntervalMinutes = -1;
        }
    }

    @Override
    public final RuleConfig parseRule(JSONArray rule) throws JSONException {
        AdConfig config = new AdConfig();
        config.mergeConfig(rule);
        return config;
    }
}
