/*
 * A mutable holder for one request's method, path, entries, body, timeout, retry count, caching
 * flag and insertion-ordered headers, along with fixed platform and scheme settings.
 * lookupParameter searches two static tracker sources and then the headers for a key.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class RequestConfig {
    public String method;
    public String path;
    public ModuleHost.Entry[] entries;
    public String body;
    public int timeoutMs;
    public int maxRetries;
    public boolean cacheEnabled;
    public final LinkedHashMap<String, String> headers;
    public final String baseUrl;
    public final String platform;
    public final boolean useHttps;

    /**
     * Method and path start as empty strings and caching starts on; timeoutMs and maxRetries stay
     * 0, and entries and body stay null until set.
     */
    public RequestConfig() {
        this.headers = new LinkedHashMap<>();
        this.method = "";
        this.path = "";
        this.cacheEnabled = true;
        this.baseUrl = "https://api.service.example:12345";
        this.platform = "android";
        this.useHttps = true;
    }

    // Looks the key up in the tracker config, then in the headers; the result is not kept.
    public final void lookupParameter(String key) {
        MetadataJsonParser.ParsedList service = TciParser.service;
        String value = null;
        String found;
        // When a service list is present, its parsed entry is the only tracker source; tciData is
        // consulted only when service is null.
        if (service != null) {
            TrackerConfig parsedEntry = service.parsedEntry;
            if (parsedEntry != null) {
                found = parsedEntry.getStringOrDefault(key, null);
                if (found != null) {
                    value = found;
                }
            }
        } else {
            NetworkCache cache = TciParser.tciData;
            if (cache != null) {
                TrackerConfig trackerConfig = (TrackerConfig) cache.target;
                if (trackerConfig != null) {
                    found = trackerConfig.getStringOrDefault(key, null);
                } else {
                    found = null;
                }
                if (found != null) {
                    value = found;
                }
            }
        }
        // Headers are searched only when neither tracker source produced a value.
        if (value == null) {
            String header = headers.get(key);
        }
    }
}
