package unnamed;

import org.json.JSONObject;

/**
 * Stands for the client of the app's remote strategy-config server (config ids in, JSON strategies
 * out). There is no such server here; nothing submits requests to it, so every strategy comes from
 * what the app stored itself.
 */
public final class ConfigApi {
    private ConfigApi() {
    }

    public enum ErrorCode {
        NOT_INITIALIZED,
        INVALID_PARAMETERS
    }

    public interface ConfigCallback {
        void onError(ErrorCode errorCode);

        void onSuccess(JSONObject jsonObj, long lastUpdate);
    }

    /** One request for the configs of some ids; complete asks for every id again. */
    public static final class ConfigRequest {
        public final ConfigCallback callback;
        public int[] ids;
        public boolean complete;

        public ConfigRequest(ConfigCallback callback) {
            this.callback = callback;
        }
    }
}
