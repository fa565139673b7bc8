package unnamed;

/**
 * Gives the key an ad network provider loads with; null keeps the provider's own key.
 */
public interface KeyResolver {
    String resolve(String thirdpartyName, String key);
}
