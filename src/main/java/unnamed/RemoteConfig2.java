/*
 * Builds app switches from a remote JSON config. Loader.load starts from defaults (an empty tag
 * and all three switches on), fetches the raw config text, parses it into JSON when it is not
 * blank and calls parse. parse keeps the JSON only if it is enabled for the user type, and lays
 * the last enabled entry of its rules array over the top-level keys. It then reads tag and the
 * three switches, passing each current value as the fallback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig2 extends TargetingRule {
    /**
     * All three switches start as true in load and change only from the parsed config.
     */
    public boolean adSwitch;
    public boolean guideSwitch;
    public boolean interceptExceptions;

    public static final class Loader {

        /**
         * Reads the raw string of the logger's active config value (null when it can't be read). Blank text leaves json unset,
         * and invalid JSON is only logged.
         */
        public static RemoteConfig2 load() {
            RemoteConfig2 config = new RemoteConfig2();
            config.tag = "";
            config.adSwitch = true;
            config.guideSwitch = true;
            config.interceptExceptions = true;
            AnalyticsEventLogger.INSTANCE.getClass();
            String fetch = BaseViewModel.Provider.DefaultImpls.fetch$default(AnalyticsEventLogger.logger.getActiveProvider(), null, 3);
            config.rawConfig = fetch;
            if (fetch != null) {
                try {
                    if (kotlin.text.StringsKt.trim(fetch).toString().length() > 0) {
                        config.json = new JSONObject(fetch);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // parse runs whenever text was fetched, including after blank or invalid text left
                // json unset.
                config.parse();
            }
            return config;
        }
    }


    public final void parse() {
        try {
            JSONObject jsonObj = this.json;
            if (jsonObj != null) {
                // A top-level object not enabled for the user type discards the whole config,
                // leaving tag and switches at their defaults.
                if (isEnabledForUserType(jsonObj)) {
                    JSONArray ruleArray = jsonObj.optJSONArray("rules");
                    // A missing rules array gives length 0, so the loop is skipped and the
                    // top-level object is used as is.
                    int length = ruleArray != null ? ruleArray.length() : 0;
                    // the last enabled rule's keys are laid over the top-level keys
                    for (int i = length - 1; -1 < i; i--) {
                        JSONObject rule = ruleArray.optJSONObject(i);
                        // An entry that is not an object yields null and makes this check throw.
                        Intrinsics.checkNotNull(rule);
                        if (isEnabledForUserType(rule)) {
                            Iterator<String> keys = jsonObj.keys();
                            Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
                            ArrayList topKeys = new ArrayList();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                if (!Intrinsics.areEqual(key, "rules")) {
                                    topKeys.add(key);
                                }
                            }
                            // The copy takes every top-level key except rules, and the rule's keys
                            // are then put over it; e.g. top {ad_switch:true, rules:[...]} with
                            // rule {ad_switch:false} merges to ad_switch false plus the rule's
                            // other keys.
                            JSONObject merged = new JSONObject(jsonObj, (String[]) topKeys.toArray(new String[0]));
                            Iterator<String> ruleKeys = rule.keys();
                            Intrinsics.checkNotNullExpressionValue(ruleKeys, "keys(...)");
                            while (ruleKeys.hasNext()) {
                                String ruleKey = ruleKeys.next();
                                Object value = rule.opt(ruleKey);
                                Intrinsics.checkNotNull(ruleKey);
                                merged.put(ruleKey, value);
                            }
                            jsonObj = merged;
                            break;
                        }
                    }
                } else {
                    jsonObj = null;
                }
            }
            this.json = jsonObj;

            if (jsonObj != null) {
                // tag falls back to its current value, the empty string set in load, when the key
                // is absent.
                String optString = jsonObj.optString("tag", tag);
                Intrinsics.checkNotNullParameter(optString, "<set-?>");
                tag = optString;
            }

            JSONObject jsonObj2 = this.json;
            if (jsonObj2 == null) {
                return;
            }
            this.adSwitch = JsonHelper.readBoolean(jsonObj2, "ad_switch", this.adSwitch);
            this.guideSwitch = JsonHelper.readBoolean(jsonObj2, "guide_switch", this.guideSwitch);
            this.interceptExceptions = JsonHelper.readBoolean(jsonObj2, "intercept_exceptions", this.interceptExceptions);
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so parse declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    /**
     * Throws the given throwable without wrapping, using an unchecked cast to bypass
     * checked-exception rules; the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
