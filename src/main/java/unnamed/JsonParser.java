/*
 * Builds a ParsedResult from a JSON object with a BillingClientBuilder, throwing JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    ParsedResult parse(BillingClientBuilder billingClientBuilder, JSONObject jSONObject) throws JSONException;
}
