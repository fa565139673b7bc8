/*
 * Holds an item parsed from JSON with a priority, a trimmed name, a trimmed uid, and the name read
 * as an integer. The nested Parser builds instances, and compareTo orders them so that higher
 * priority comes first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class PriorityItem implements Comparable {
    public int priority;
    public String name;
    public int numericName;
    public String uid;
    public static final class Parser {
        /**
         * Returns null for a null object; missing keys give priority 0 and, through optString, an
         * empty name and uid.
         */
        public static PriorityItem fromJson(JSONObject jsonObject) {
            if(jsonObject == null) return null;
            PriorityItem instance = new PriorityItem();
            instance.priority = jsonObject.optInt("priority");
            String string = jsonObject.optString("name");
            Intrinsics.checkNotNullExpressionValue(string, "jsonObject.optString(\"name\")");
            // strip leading and trailing characters <= ' '
            int end = string.length() - 1;
            int start = 0;
            boolean startFound = false;
            // The loop first moves start forward past blanks, then moves end back; for " ab "
            // start stops at 1 and end at 2, giving "ab", while an all-blank string yields "".
            while(start <= end) {
                boolean blank = Intrinsics.compare(string.charAt(!startFound ? start : end), 32) <= 0;
                if(!startFound) {
                    if(!blank) {
                        startFound = true;
                        continue;
                    }
                    start++;
                    continue;
                }
                if(!blank) {
                    break;
                }
                end--;
            }
            instance.name = string.subSequence(start, end + 1).toString();
            String string2 = jsonObject.optString("uid");
            Intrinsics.checkNotNullExpressionValue(string2, "jsonObject.optString(\"uid\")");
            // The uid gets the same trimming as the name.
            int end2 = string2.length() - 1;
            int start2 = 0;
            boolean startFound2 = false;
            while(start2 <= end2) {
                boolean blank = Intrinsics.compare(string2.charAt(!startFound2 ? start2 : end2), 32) <= 0;
                if(!startFound2) {
                    if(!blank) {
                        startFound2 = true;
                        continue;
                    }
                    start2++;
                    continue;
                }
                if(!blank) {
                    break;
                }
                end2--;
            }
            instance.uid = string2.subSequence(start2, end2 + 1).toString();
            // numericName stays 0 when the trimmed name is not an integer: "12" gives 12, but "x"
            // or "" leaves 0.
            try {
                instance.numericName = Integer.parseInt(instance.name);
            }
            catch(Throwable ignored) {}

            return instance;
        }
    }

    @Override
    final public int compareTo(Object another) {
        PriorityItem other = (PriorityItem) another;
        Intrinsics.checkNotNullParameter(other, "another");
        // Arguments are swapped to sort descending: this priority 5 against other 3 gives
        // compare(3, 5) = -1, so this comes first.
        return Intrinsics.compare(other.priority, this.priority);
    }
}
