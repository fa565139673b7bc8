/*
 * Holds one shared AdProviderImpl, created in a static initialiser right after
 * AppContextHolder.isDebuggable is called, plus the AdOptionConfig option type.
 */
package unnamed;

public final class AdTypes {

    public static final AdProviderImpl PROVIDER;

    static {
        AppContextHolder.isDebuggable();
        PROVIDER = new AdProviderImpl();
    }

    public static final class AdOptionConfig extends AdOptionBase {
        public AdOptionConfig() {
            super(false);
        }

        public AdOptionConfig(boolean preloadEnabled) {
            super(preloadEnabled);
        }
    }
}
