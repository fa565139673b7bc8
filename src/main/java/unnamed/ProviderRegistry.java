package unnamed;

/**
 * Where the ad providers' keys are resolved from.
 */
public final class ProviderRegistry {
    private ProviderRegistry() {
    }

    public static final class Entry {
        public KeyResolver resolver;
    }
}
