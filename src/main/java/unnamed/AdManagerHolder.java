package unnamed;

/**
 * Holds the ad manager once one exists; a debuggable build's start-up refreshes its loader and
 * marks it ready, or else flags its set-up as pending (AdFlags.pendingInit).
 */
public final class AdManagerHolder {
    private static final Entry instance = new Entry();

    private AdManagerHolder() {
    }

    public static Entry getInstance() {
        return instance;
    }

    public static final class Entry {
        /** Null until an ad manager is set up. */
        public Manager adManager;
    }

    public static final class Manager {
        public Loader loader;
        public boolean ready;
    }

    public interface Loader {
        void refresh();
    }
}
