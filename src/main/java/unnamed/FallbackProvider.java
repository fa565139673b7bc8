package unnamed;

/**
 * The key resolver used when no primary ProviderRegistry.Entry is registered.
 */
public final class FallbackProvider {
    public Object resolver;
}
