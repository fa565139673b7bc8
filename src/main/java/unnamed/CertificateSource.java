/*
 * Interface adding loading, name, version, key and callback accessors to NameSupplier.
 */
package unnamed;

public interface CertificateSource extends NameSupplier {
    void load(DirectExecutor executor, LoadOptions options);

    String getName2();

    Integer getVersion();

    TypeProvider getKey();

    void setCallback(CameraCaptureCallback callback2);
}
