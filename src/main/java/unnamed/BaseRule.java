package unnamed;

import org.json.JSONObject;

/**
 * A remote rule's common state: its tag, the raw text fetched for it, and the parsed
 * JSON (null until a non-blank text parses).
 */
public class BaseRule {
    public String tag;
    public String rawConfig;
    public JSONObject json;
}
