/*
 * Wraps a CloseableResource so it can be closed as a Closeable, rethrowing unchecked failures and
 * dropping checked ones.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Closeable;

public final class AutoCloseableResource implements Closeable {
    public final CloseableResource resource;

    public AutoCloseableResource(ManagedCloseableResource closeableResource) {
        this.resource = closeableResource;
    }

    public final CloseableResource getResource() {
        return this.resource;
    }

    @Override
    public final void close() {
        CloseableResource resource = getResource();
        String str = CloseableUtils.NAME;
        // A null resource fails here before close is tried.
        Intrinsics.checkNotNullParameter(resource, "<this>");
        try {
            resource.close();
        } catch (RuntimeException e) {
            // Runtime exceptions propagate, while any checked exception from close is swallowed.
            throw e;
        } catch (Exception ignored) {
        }
    }
}
