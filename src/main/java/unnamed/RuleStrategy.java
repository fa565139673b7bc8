/*
 * Parses server-provided strategy rules from JSON and decides which rule entries apply to the
 * current user. loadRules reads a "rules" array of arrays, has the subclass turn each inner array
 * into a config through parseRule, and stores the list. It then, at most once per 24 hours per
 * strategy id, gathers the first rule's JSON objects with device facts and records the time in
 * shared preferences. A RuleConfig merges the JSON objects that pass matches, which checks user
 * type, country, app version range and install channel in that order and stops at the first
 * failure.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RuleStrategy<TConfig extends RuleStrategy.RuleConfig> {
    /**
     * Set by loadRules to the id it was given before any parsing, so it changes even when parsing
     * fails.
     */
    public int strategyId;
    /**
     * Stays null until a non-empty rules array parses completely; an empty or absent array leaves
     * the previous list in place.
     */
    public ArrayList<TConfig> rules;

    /**
     * Holds one rule's merged settings. matches writes userType as a side effect, so the field
     * reflects the last object checked.
     */
    public abstract static class RuleConfig {
        /**
         * After mergeConfig this is a single-element list holding the merged object.
         */
        public List<? extends JSONObject> objects;
        public int userType = -1;
        /**
         * Read from "abv" in the merged object, defaulting to 1.
         */
        public int abVersion = 1;
        public String tag = "";

        @Override
        public final String toString() {
            // Lists every declared field of this class and its superclasses as name:value, each
            // followed by a comma, with subclass fields first.
            StringBuffer sb = new StringBuffer();
            Class<?> cls = this.getClass();
            while (cls != null && !cls.equals(Object.class)) {
                Field[] fields = cls.getDeclaredFields();
                for (Field field : fields) {
                    try {
                        // Field.get throws for fields that cannot be read from here, such as
                        // private fields of a subclass; those are left out of the output.
                        Object value = field.get(this);
                        String fieldName = field.getName();
                        sb.append(String.format("%s:%s,", fieldName, value + ""));
                    } catch (Exception e) {
                        // ignored
                    }
                }
                cls = cls.getSuperclass();
            }
            return sb.toString();
        }

        /**
         * Builds one config object from a rule array. The first element becomes the base only if
         * it matches, otherwise an empty object does; it is used itself, not copied. Each later
         * matching element then adds or overwrites keys. For example, [{a:1},{a:2,b:3}] with both
         * matching gives {a:2,b:3}.
         */
        public JSONObject mergeConfig(JSONArray jsonArray) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            if (jsonArray.length() > 0) {
                JSONObject tempObj = jsonArray.optJSONObject(0);
                if (matches(tempObj)) {
                    jsonObject = tempObj;
                }
            }
            // Starts at 1 because element 0 was already handled as the base.
            for (int i = 1, length = jsonArray.length(); i < length; i++) {
                JSONObject tmpJsonObj = jsonArray.optJSONObject(i);
                if (matches(tmpJsonObj)) {
                    Iterator<String> keys = tmpJsonObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        jsonObject.put(key, tmpJsonObj.get(key));
                    }
                }
            }
            // abVersion and tag come from the merged result, so the last matching element's "abv"
            // or "tag" wins.
            abVersion = jsonObject.optInt("abv", 1);
            String tag = jsonObject.optString("tag", "");
            this.tag = tag;
            objects = Collections.singletonList(jsonObject);
            return jsonObject;
        }

        /**
         * Checks one JSON object against the current user. Each check runs only if all earlier
         * ones passed, and an absent key leaves that check passing.
         */
        public final boolean matches(JSONObject jsonObject) {
            boolean result = true;
            // -2 marks an absent "utype"; -1 means any user, 0 passes only buy users and 1 only
            // non-buy users, as TargetingRule reads "ut".
            userType = jsonObject.optInt("utype", -2);
            if (userType != -2) {
                boolean isBuy = UserSourceManager.INSTANCE.isValidType(UserSourceManager.INSTANCE.getSourceType());
                // Any utype outside -1, 0 and 1, for example 2, fails for every user.
                if (this.userType != -1 && (!isBuy || this.userType != 0)
                        && (isBuy || this.userType != 1)) {
                    result = false;
                }
            }
            if (result) {
                // "zc" is a comma list of country codes and is trimmed before matching. The
                // detected country is trimmed too and may be null.
                String zoneCode = jsonObject.optString("zc", null);
                if (zoneCode != null) {
                    zoneCode = StringsKt.trim(zoneCode).toString();
                }
                if (zoneCode != null) {
                    String region = CountryDetector.getCountry();
                    Pair pair = matchToken(zoneCode, region != null ? StringsKt.trim(region).toString() : null);
                    boolean hasZc = (boolean) pair.component1();
                    String[] zcItems = (String[]) pair.component2();
                    // Passing depends only on matchToken's flag. For example, "US,CA" passes only
                    // in US or CA, and "~CN" passes everywhere except CN.
                    if (hasZc) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            }
            if (result) {
                // "sv" lists app version ranges such as "10-20,35,-5"; each usable item adds a
                // min/max pair to list.
                String sysVersion = jsonObject.optString("sv", null);
                if (sysVersion != null) {
                    ArrayList<Integer> list = new ArrayList<>();
                    String[] values = splitItems(sysVersion);
                    int length = values.length;
                    ArrayList destination = new ArrayList(length);

                    for (int i = 0; i < length; ++i) {
                        String valueStr = values[i];
                        // Splits on a hyphen with optional spaces around it. Trailing empty parts
                        // are dropped, so "40-" yields just "40", while "-5" yields an empty part
                        // and "5".
                        String[] minMaxValues = (String[]) (new Regex("\\s*-\\s*"))
                                .split(valueStr.trim(), 0).toArray(new String[0]);
                        ArrayList minMaxList = new ArrayList(minMaxValues.length);

                        for (String versionCode : minMaxValues) {
                            Integer val = StringsKt.toIntOrNull(versionCode);
                            minMaxList.add(val);
                        }

                        // A single number becomes the pair (n, n); a single item that is not a
                        // number adds nothing.
                        if (minMaxList.size() == 1) {
                            Integer val = (Integer) minMaxList.get(0);
                            if (val != null) {
                                int current = val;
                                list.add(current);
                                list.add(current);
                            }
                        } else if (minMaxList.size() == 2) {
                            // Two parts add both bounds even when one is null. Three or more
                            // parts, as in "1-2-3", add nothing.
                            Integer minValue = (Integer) minMaxList.get(0);
                            list.add(minValue);
                            Integer maxValue = (Integer) minMaxList.get(1);
                            list.add(maxValue);
                        }

                        destination.add(null);
                    }

                    Integer[] minValues = list.toArray(new Integer[0]);
                    boolean flag = false;
                    int versionCode = AppContextHolder.getVersionCode();

                    // the list holds min/max pairs; a missing bound is open-ended
                    for (int i = 0; i < list.size(); i += 2) {
                        Integer minValue = list.get(i);
                        // A missing lower bound becomes 1 and a missing upper bound
                        // Integer.MAX_VALUE. For example, "-5" on version 3 gives 1 <= 3 <= 5 and
                        // passes.
                        int minVal = minValue != null ? minValue : 1;
                        Integer maxValue = list.get(i + 1);
                        int maxVal = maxValue != null ? maxValue : Integer.MAX_VALUE;
                        if (minVal <= versionCode && versionCode <= maxVal) {
                            flag = true;
                            break;
                        }
                    }

                    // With no usable item the list is empty and flag stays false, so an "sv" made
                    // only of non-numbers fails every user.
                    result = flag;
                }
            }
            if (result) {
                String channel = jsonObject.optString("channel", null);
                if (channel != null) {
                    channel = StringsKt.trim(channel).toString();
                }
                if (channel != null) {
                    // The channel is the install source as the config server is told it
                    // ("Organic" when there is none).
                    result = (boolean) matchToken(channel, UserSourceManager.INSTANCE.normalizeSource()).component1();
                }
            }
            return result;
        }

        // Comma-separated items, e.g. "US,~CN" gives "US" and "~CN".
        static String[] splitItems(String value) {
            // Items are not trimmed, so a space after a comma stays part of the item.
            return value.split(",");
        }

        // Items starting with "~" exclude the target; plain items include it.
        public static Pair matchToken(String strValue, String target) {
            // Scans the items in order. A plain item equal to the target (ignoring case) returns
            // true at once, and an excluded item equal to the target returns false at once. Any
            // other excluded item sets the flag true and scanning goes on. For example, "~CN,~RU"
            // with "DE" gives true, "US,~US" with "US" gives true and "~US,US" gives false.
            boolean hasInclude = false;
            String[] items = splitItems(strValue);
            for (String item : items) {
                // Empty items, such as the one between the commas in "US,,CA", are skipped.
                if (TextUtils.isEmpty(item)) continue;
                if (item.startsWith("~")) {
                    item = item.substring(1);
                    if (item.equalsIgnoreCase(target)) {
                        hasInclude = false;
                        break;
                    }
                    hasInclude = true;
                } else {
                    if (item.equalsIgnoreCase(target)) {
                        hasInclude = true;
                        break;
                    }
                }
            }
            return new Pair<>(hasInclude, items);
        }

    }

    public RuleStrategy() {

    }

    @Override
    public final String toString() {
        // Prints only the strategy id, for example "id:7".
        return new StringBuilder().append("id:").append(strategyId)
                .toString();
    }

    /**
     * Called once for each inner array of "rules", in order; the result is stored as returned.
     */
    public abstract TConfig parseRule(JSONArray jsonArray) throws JSONException;

    public final void loadRules(JSONObject jsonObject, int id) {
        this.strategyId = id;
        try {
            // A missing "rules" key or an empty array leaves rules unchanged but still goes on to
            // the report check.
            JSONArray rulesJsonArray = jsonObject.optJSONArray("rules");
            if (rulesJsonArray != null) {
                int size = rulesJsonArray.length();
                if (size > 0) {
                    ArrayList<TConfig> newRules = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        // getJSONArray throws when an entry is not an array. The JSONException
                        // aborts loading, skips the report and keeps the old rules.
                        JSONArray ruleJsonArray = rulesJsonArray.getJSONArray(i);
                        if (ruleJsonArray != null) {
                            TConfig parsedRule = parseRule(ruleJsonArray);
                            newRules.add(parsedRule);
                        }
                    }
                    // The new list replaces the old one only after every entry has parsed.
                    this.rules = newRules;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // 开始统计规则
        String reportKey = "sbid_" + id + "_report_time";
        // The time is stored per strategy id, for example "sbid_7_report_time" for id 7; the
        // default 0 means nothing has been recorded yet.
        long lastReportTime = SharedPrefsManager.INSTANCE.castSp("PrefCommon").getLong(reportKey, 0);
        long currentTime = System.currentTimeMillis();
        // 大于24小时
        if (lastReportTime == 0 || currentTime - lastReportTime >= 24 * 3600 * 1000) {
            // Stays null, and nothing is reported or recorded, when there are no rules or the
            // first rule has no objects.
            ArrayList<Object> jsonObjects = null;
            if (rules != null) {
                TConfig ruleConfig = CollectionsKt.getOrNull(rules, 0);
                if (ruleConfig != null && ruleConfig.objects != null) {
                    // Holds the first rule's objects followed by each of them again as a JSON
                    // string, so n objects give 2n entries.
                    jsonObjects = new ArrayList<>(CollectionsKt.toList(ruleConfig.objects));
                    for (JSONObject tempJsonObject : ruleConfig.objects) {
                        Object jsonObject1 = tempJsonObject.toString();
                        jsonObjects.add(jsonObject1);
                    }
                }
            }
            if (jsonObjects != null) {
                String region = CountryDetector.getCountry();
                // A null country is reported as "unknown", and so is a null install source.
                String countryCode = region == null ? "unknown" : region;
                boolean isBuy = UserSourceManager.INSTANCE.isValidType(UserSourceManager.INSTANCE.getSourceType());
                String sourceName = UserSourceManager.INSTANCE.getSource();
                String source = sourceName != null ? sourceName : "unknown";
                int versionCode = AppContextHolder.getVersionCode();

                Pair[] params = new Pair[6];
                params[0] = new Pair<>("strategyId", id);
                params[1] = new Pair<>("country", countryCode);
                params[2] = new Pair<>("buyUser", isBuy);
                params[3] = new Pair<>("buyUserSource", source);
                params[4] = new Pair<>("appVersionCode", versionCode);
                params[5] = new Pair<>("strategy", jsonObjects);
                MapsKt.mapOf(params);

                SharedPreferences.Editor editor = SharedPrefsManager.INSTANCE.castSp("PrefCommon").edit();
                // The time is saved only when something was gathered, so with no rule objects the
                // check runs again on every load.
                editor.putLong(reportKey, currentTime).apply();
            }
        }
    }

}
