/*
 * Rule whose JSON field ut decides whether it applies for the current user source type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public class TargetingRule extends BaseRule {
    public String label;
    public static boolean isEnabledForUserType(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // A missing ut reads as -100 and leaves the rule enabled. Otherwise -1 matches every user,
        // 0 only valid source types and 1 only the others; for example, ut 1 with a valid type
        // gives false.
        int ut = json.optInt("ut", -100);
        boolean enabled = true;
        if (ut != -100) {
            if (UserSourceManager.INSTANCE.isValidType(UserSourceManager.INSTANCE.getSourceType())) {
                enabled = (ut == -1) || (ut == 0);
            } else {
                enabled = (ut == -1) || (ut == 1);
            }
        }
        return enabled;
    }
}
