/*
 * Wraps an X509TrustManager so that two wrappers are equal only when they hold the very same
 * manager object.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import javax.net.ssl.X509TrustManager;

public final class TrustManagerWrapper extends ReferrerClient {
    public final X509TrustManager trustManager;

    public TrustManagerWrapper(X509TrustManager manager, X509TrustManagerExtensions extensions) {
        trustManager = manager;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TrustManagerWrapper && ((TrustManagerWrapper) other).trustManager == trustManager;
    }

    @Override
    public final int hashCode() {
        // Identity hashing matches the reference comparison in equals, so equal wrappers hash
        // alike.
        return System.identityHashCode(trustManager);
    }
}
