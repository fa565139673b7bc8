/*
 * Defines a work request for periodic jobs, along with its builder. The builder checks its
 * accumulated settings and then creates the request from its id, spec and tags.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class PeriodicWorkSpec extends BaseWorkRequest {
    public PeriodicWorkSpec(UUID id, WorkDetails workSpec, Set tags) {
        super(id, workSpec, tags);
    }

    public final static class PeriodicWorkBuilder extends BaseWorkRequest.Builder {
        // Always fails with a NullPointerException before the builder is set up.
        public PeriodicWorkBuilder() {
            super((Class) Objects.requireNonNull(null));
        }

        public PeriodicWorkBuilder(Class workerClass) {
            super(workerClass);
        }

        @Override
        public final BaseWorkRequest.Builder asBuilder() {
            return this;
        }

        @Override
        public final BaseWorkRequest build() {
            // Backoff criteria cannot be combined with a requirement that the device be idle, so
            // this pair is rejected before anything else.
            if (backoffCriteriaSet && workSpec.constraints.requiresDeviceIdle) {
                throw new IllegalArgumentException(
                    "Cannot set backoff criteria on an idle mode job");
            }
            WorkDetails spec = workSpec;
            // An expedited spec throws here, so only non-expedited specs produce a
            // PeriodicWorkSpec.
            if (!spec.expedited) {
                return new PeriodicWorkSpec(id, spec, tags);
            } else {
                throw new IllegalArgumentException("PeriodicWorkRequests cannot be expedited");
            }
        }
    }
}
