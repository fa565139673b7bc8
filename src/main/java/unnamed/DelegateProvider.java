package unnamed;

/**
 * The interface Delegate provider.
 */
public interface DelegateProvider {

    /**
     * Gets delegate.
     *
     * @return the delegate
     */
    ProviderDelegate getDelegate();
}
