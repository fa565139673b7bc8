/*
 * Immutable holder of one IntegerSource, exposed through getConfig, with equality and hashing
 * based on that value alone.
 */
package unnamed;

public final class ExternalPrivacyContext extends ConfigProvider {

    public final IntegerSource request;

    public ExternalPrivacyContext(ExternalPRequestContext externalPRequestContext) {
        request = externalPRequestContext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality holds against any ConfigProvider, not only this class, by comparing the
        // getConfig results; two null configs count as equal.
        if (obj instanceof ConfigProvider) {
            ConfigProvider configProvider = (ConfigProvider) obj;
            IntegerSource integerSource = request;
            IntegerSource config = configProvider.getConfig();
            return integerSource == null ? config == null : integerSource.equals(config);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        IntegerSource integerSource = request;
        // A null request hashes to 0 ^ 1000003, which is 1000003.
        return (integerSource == null ? 0 : integerSource.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPrivacyContext{prequest=" + request + "}";
    }

    @Override
    public final IntegerSource getConfig() {
        return request;
    }
}
