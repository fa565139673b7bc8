/*
 * Finds, for a given X509TrustManager, the object used to look up the trust anchor that issued a
 * certificate. createTrustRootIndex first tries the platform X509TrustManagerExtensions and wraps
 * it with the manager. When the platform rejects the manager, it uses findTrustRootIndexReflective
 * instead. That method reflects the manager's own findTrustAnchorByIssuerAndSignature method into
 * a CustomTrustRootIndex, or defers to the superclass when the class declares no such method.
 * NEEDS_REFLECTION is fixed once, at class load.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;

import java.lang.reflect.Method;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class AndroidTrustRootIndexFactory extends TlsPlatform {
    public static final boolean NEEDS_REFLECTION;

    /**
     * Value type that pairs a trust manager with its reflected lookup method; equals, hashCode and
     * toString all cover both fields.
     */
    public static final class CustomTrustRootIndex implements LegacyMarker {
        public final Method findByIssuerAndSignatureMethod;
        public final X509TrustManager trustManager;

        public CustomTrustRootIndex(X509TrustManager trustManager, Method findByIssuerAndSignatureMethod) {
            this.trustManager = trustManager;
            this.findByIssuerAndSignatureMethod = findByIssuerAndSignatureMethod;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CustomTrustRootIndex)) {
                return false;
            }
            CustomTrustRootIndex customTrustRootIndex = (CustomTrustRootIndex) obj;
            return Intrinsics.areEqual(this.trustManager, customTrustRootIndex.trustManager) && Intrinsics.areEqual(this.findByIssuerAndSignatureMethod, customTrustRootIndex.findByIssuerAndSignatureMethod);
        }

        @Override
        public final int hashCode() {
            // Combines the two hashes as methodHash + 31 * managerHash, so a manager hash of 2 and
            // a method hash of 5 give 5 + 62 = 67.
            return this.findByIssuerAndSignatureMethod.hashCode() + (this.trustManager.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ')';
        }
    }

    static {
        // True only on Android with an SDK level below 30, so API 29 gives true and API 30 gives
        // false.
        NEEDS_REFLECTION = TlsPlatform.Companion.isAndroid() && Build.VERSION.SDK_INT < 30;
    }

    @Override
    public final ReferrerClient createTrustRootIndex(X509TrustManager x509TrustManager) {
        TrustManagerExtensionsWrapper wrapper;
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        try {
            // The constructor throws IllegalArgumentException for a manager the platform cannot
            // extend; catching it leaves the variable null so the reflective path runs.
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
            // The trust manager is not supported by the platform extensions.
        }
        if (x509TrustManagerExtensions != null) {
            wrapper = new TrustManagerExtensionsWrapper(x509TrustManager, x509TrustManagerExtensions);
        } else {
            wrapper = null;
        }
        // The fallback result is wrapped in Key, so callers get a ReferrerClient on both paths.
        return wrapper != null ? wrapper : new Key(findTrustRootIndexReflective(x509TrustManager));
    }

    @Override
    public final LegacyMarker findTrustRootIndexReflective(X509TrustManager x509TrustManager) {
        try {
            // getDeclaredMethod searches only the manager's concrete class, so a method declared
            // on a superclass also ends in the NoSuchMethodException branch.
            Method declaredMethod = x509TrustManager.getClass().getDeclaredMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class);
            // Needed because a declared method may be non-public; without it a later invocation
            // could fail with IllegalAccessException.
            declaredMethod.setAccessible(true);
            return new CustomTrustRootIndex(x509TrustManager, declaredMethod);
        } catch (NoSuchMethodException unused) {
            return super.findTrustRootIndexReflective(x509TrustManager);
        }
    }
}
