/*
 * Builds a lookup from a JSON object whose "tis" array holds entries with "name" and "ak" strings.
 * Each entry becomes a StringPair of trimmed name and trimmed ak, and the pairs are keyed by name
 * in tagMap. getStringOrDefault then returns the ak stored for a name, falling back to a caller
 * default.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrackerConfig
{
    /**
     * Stays null when parse saw no non-empty "tis" array.
     */
    public Map<String, StringPair> tagMap;

    // ---  methods  --------------------------------------------------------------------------------------------------------------------------

    public final String getStringOrDefault(String tagInternalName, String defaultIfNull)
    {
        // Returns the default when tagMap is null, the name has no entry, or the entry's second is
        // null. An empty-string second is returned as it is.
        String idStr = defaultIfNull;
        if (tagMap != null) {
            StringPair stringPair = tagMap.get(tagInternalName);

            if (stringPair != null) {
                idStr = stringPair.second;
            }
            if (idStr == null) {
                idStr = defaultIfNull;
            }
        }

        return idStr;
    }

    // --- inner classes ----------------------------------------------------------------------------------------------------------------------

    public static final class ConfigParser
    {
        // --- methods  ------------------------------------------------------------------------------------------------------------------------

        public static TrackerConfig parse(JSONObject jsonObject)
        {
            // A null input gives null. A non-null input always gives a TrackerConfig, even when
            // "tis" is missing.
            TrackerConfig trackerConfig = null;

            if (jsonObject != null) {
                trackerConfig = new TrackerConfig();

                JSONArray tisJArray = jsonObject.optJSONArray("tis");
                // Created only when "tis" has at least one element. If every element is a
                // non-object, the result is an empty map rather than a null one.
                ArrayList<StringPair> pairArrayList = null;
                int indexTI = 0;
                if (tisJArray != null) {
                    if (tisJArray.length() > 0) {
                        pairArrayList = new ArrayList<>();

                        for (indexTI = 0; indexTI < tisJArray.length(); indexTI++) {
                            StringPair stringPair = null;
                            // optJSONObject yields null for elements that are not objects, and
                            // those elements are skipped.
                            JSONObject itemObject = tisJArray.optJSONObject(indexTI);

                            if (itemObject != null) {
                                stringPair = new StringPair();

                                int length;
                                // org.json's optString gives "" for a missing key, so the non-null
                                // check passes and an absent name becomes an empty string.
                                String name = itemObject.optString("name");
                                Intrinsics.checkNotNullExpressionValue(name, "jsonObject.optString(KEY_NAME)");

                                // trim whitespace from both ends
                                length = name.length() - 1;
                                int start = 0;
                                boolean startFound = false;
                                // Works like String.trim: every char at or below ' ' counts as
                                // blank. The first phase advances start to the first visible char;
                                // the second moves length back from the end. Example: "  ab "
                                // gives start 2 and length 3, so "ab". An all-blank string leaves
                                // start past length and yields "".
                                while (start <= length) {
                                    boolean visible = name.charAt(startFound ? length : start) > ' ';

                                    if (!startFound) {
                                        if (visible) {
                                            startFound = true;
                                        } else {
                                            start++;
                                        }
                                    } else if (visible) {
                                        break;
                                    } else {
                                        length--;
                                    }
                                }
                                stringPair.first = name.subSequence(start, length + 1).toString();

                                name = itemObject.optString("ak");
                                Intrinsics.checkNotNullExpressionValue(name, "jsonObject.optString(KEY_APPKEY)");

                                length = name.length() - 1;
                                int keyStart = 0;
                                startFound = false;

                                // Same two-phase trim, applied to the "ak" value.
                                while (keyStart <= length) {
                                    boolean visible = name.charAt(startFound ? length : keyStart) > ' ';

                                    if (!startFound) {
                                        if (visible) {
                                            startFound = true;
                                        } else {
                                            keyStart++;
                                        }
                                    } else if (visible) {
                                        break;
                                    } else {
                                        length--;
                                    }
                                }
                                stringPair.second = name.subSequence(keyStart, length + 1).toString();
                            }

                            if (stringPair != null) {
                                pairArrayList.add(stringPair);
                            }
                        }
                    }
                }
                if (pairArrayList != null) {
                    HashMap<String, StringPair> map = new HashMap<>();

                    for (StringPair stringPair : pairArrayList) {
                        // Entries with an empty trimmed name are left out. When two entries share
                        // a name, put keeps the later one.
                        if (stringPair.first != null && stringPair.first.length() != 0) {
                            map.put(stringPair.first, stringPair);
                        }
                    }

                    trackerConfig.tagMap = map;
                }
            }

            return trackerConfig;
        }
    }
}
