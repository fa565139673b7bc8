package unnamed;

import org.json.JSONObject;

public final class JsonHelper {

    /** A missing key, or a value that is not a boolean, gives the fallback. */
    public static boolean readBoolean(JSONObject json, String key, boolean fallback) {
        return json.optBoolean(key, fallback);
    }
}
