/*
 * Holds one timeout constant computed through TimeUnit rather than written as a literal.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutConfig {

    /**
     * Three minutes, in milliseconds.
     */
    public static final long DEFAULT_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(3L);

}
