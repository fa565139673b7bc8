/*
 * Holds one shared ConfigHandler created at class load, plus the Options type that handler builds
 * adapters from.
 */
package unnamed;

public final class ConfigHolder {
    public static final ConfigHandler handler;

    public static final class Options extends AdOptionBase {
        public Options(boolean enabled) {
            super(enabled);
        }
    }

    static {
        handler = new ConfigHandler();
    }
}
