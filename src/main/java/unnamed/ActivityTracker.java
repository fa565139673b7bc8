package unnamed;

/**
 * Started by the application with the other monitors; SourceReporter refreshes it when its
 * strategy config (id 16) arrives. It also holds the ad providers' key resolvers (primary, else
 * fallback), which nothing registers here.
 */
public final class ActivityTracker implements SourceReporter.Refresher {
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ProviderRegistry.Entry primary;
    public static FallbackProvider fallback;

    private ActivityTracker() {
    }

    /**
     * Nothing to start: the activity in front is already followed by AppContextHolder's
     * lifecycle callbacks.
     */
    public final void start() {
    }

    @Override
    public final void refresh() {
    }
}
