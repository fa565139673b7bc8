/*
 * Holds update-notification settings and the string keys that name each setting. A helper builds
 * storage keys by prefixing names with "UPDATE_".
 */
package unnamed;

public final class UpdateNotificationConfig {
    /**
     * These keys name the matching fields below, for example SHOW_INTERVAL for showInterval.
     */
    public static final String BODY = "body";
    public static final String CANCEL_TEXT = "canceltext";
    public static final String FORCIBLY = "forcibly";
    public static final String FREQ = "freq";
    public static final String MSG_ID = "msgid";
    public static final String OK_TEXT = "oktext";
    public static final String PACKAGE_NAME = "packagename";
    public static final String SCENE = "scene";
    public static final String SHOW_INTERVAL = "showinterval";
    public static final String SILENT = "silent";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String VERSION = "version";
    public String cancelText;
    public String message;
    public boolean silent;
    public String okText;
    public int version;
    public int priority;
    public String scene;
    /**
     * A long, unlike the int frequency and version fields.
     */
    public long showInterval;
    public String title;
    public String packageName;
    public int frequency;
    public String url;
    public boolean forcibly;

    public static String getUpdateKey(String name) {
        return KeyFormatter.getUpdateKey(name);
    }

    public static final class KeyFormatter {
        public static String getUpdateKey(String name) {
            // For example, "title" becomes "UPDATE_title"; a null name gives "UPDATE_null".
            return "UPDATE_" + name;
        }
    }
}
