package unnamed;

import org.json.JSONObject;

/**
 * The request, callback and error codes of a strategy-config request (config ids in, JSON
 * strategies out), as SourceReporter sends them to its ConfigScheduler.
 */
public final class ConfigApi {
    private ConfigApi() {
    }

    public enum ErrorCode {
        NOT_INITIALIZED,
        NO_DATA,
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
