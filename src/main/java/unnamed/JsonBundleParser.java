/*
 * Parses a JSON array of rule configs into a result that holds an enabled flag and a Bundle of
 * string settings. The base class merges the array into one JSONObject. Each key and value is then
 * trimmed and stored as a string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBundleParser extends RuleStrategy {

  @Override
  public final RuleConfig parseRule(JSONArray array) throws JSONException {
    ParsedBundleResult result = new ParsedBundleResult();
    result.mergeConfig(array);
    return result;
  }

  public static final class ParsedBundleResult extends RuleStrategy.RuleConfig {
    public BundleSettings.BundleReader bundle;
    public boolean enabled;

    @Override
    public final JSONObject mergeConfig(JSONArray configs) throws JSONException
    {
      JSONObject o = super.mergeConfig(configs);
      // A missing "switch" counts as 1, so rules are enabled unless the switch is set to another
      // number.
      enabled = o.optInt("switch", 1) == 1;
      BundleSettings.BundleReader r = new BundleSettings.BundleReader();
      r.bundle = new Bundle();

      Iterator<String> keys = o.keys();
      Intrinsics.checkNotNullExpressionValue(keys, "jsonObject.keys()");

      while (keys.hasNext()) {
        String key = keys.next();
        // Every value is read as a string, with "" when it cannot be read, so the Bundle holds
        // only strings.
        String value = o.optString(key, "");
        Intrinsics.checkNotNullExpressionValue(key, "key");
        Intrinsics.checkNotNullExpressionValue(value, "value");
        int length = key.length();
        boolean keyTrimStarted = false;
        // strip key whitespace (characters up to ' ') from both ends
        {
          int i = 0;
          int iS = length - 1;
          while (i <= iS) {
            // Characters with codes up to 32 (space and control characters) count as whitespace,
            // as in String.trim. The loop first moves i forward past leading ones, then moves iS
            // back past trailing ones. For "  ab \t" it keeps "ab".
            boolean match = Intrinsics.compare((int) key.charAt(!keyTrimStarted ? i : iS), 32) <= 0;
            if (!keyTrimStarted) {
              if (!match) {
                keyTrimStarted = true;
              } else {
                i++;
              }
            } else {
              if (!match) {
                break;
              }
              iS--;
            }
          }
          // A key made only of whitespace moves i to length with iS at length-1, giving an empty
          // key.
          key =
              key.subSequence(i, iS+1)
              .toString();
        }
        // strip value whitespace
        int f = value.length();
        boolean w = false;
        {
          int i2 = 0;
          int i3 = f - 1;
          while (i2 <= i3) {
            boolean folding = Intrinsics.compare((int) value.charAt(!w ? i2 : i3), 32) <= 0;
            if (!w) {
              if (!folding) {
                w = true;
              } else {
                i2++;
              }
            } else {
              if (!folding) {
                break;
              }

              i3--;
            }
          }

          // i3 is made exclusive here, while the key above uses iS+1 inline; both keep the same
          // range.
          ++i3;
          value =
              value.subSequence(i2, i3)
              .toString();
        }

        // Keys equal after trimming, such as "a " and "a", map to one entry. The one the iterator
        // returns last wins.
        r.bundle.putString(key, value);
      }
      // The reader is published only after every key is stored, so the field never holds a partly
      // filled bundle.
      bundle = r;
      return o;
    }
  }
}
