/*
 * Exposes one shared provider factory and one registry instance, and defines an options type whose
 * no-argument constructor starts disabled.
 */
package unnamed;

public final class AdOptionsRegistry {
    public static final AdProviderFactory FACTORY = new AdProviderFactory();
    public static final AdOptionsRegistry INSTANCE = new AdOptionsRegistry();

    public static final class MopubAdOptions extends AdOptionBase {
        public MopubAdOptions() {
            this(false);
        }

        public MopubAdOptions(boolean enabled) {
            super(enabled);
        }
    }
}
