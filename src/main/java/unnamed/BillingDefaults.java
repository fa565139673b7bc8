package unnamed;

public class BillingDefaults {
    public final boolean enabled;
    public final int batchSize;
    public final int concurrency;
    public final int minAttempts;
    public final int maxAttempts;
    public final int minTimeout;
    public final int maxTimeout;
    public final long windowMillis;
    public final int retryLimit;
    public final int priorityLevel;
    public final int threadCount;

    /**
     * Bounds keep min at or below max: attempts run from 1 to 3 and timeouts from 1 to 10.
     */
    public BillingDefaults() {
        minAttempts = 1;
        maxAttempts = 3;
        priorityLevel = -1;
        batchSize = 100;
        threadCount = 3;
        concurrency = 1;
        retryLimit = 3;
        minTimeout = 1;
        maxTimeout = 10;
        // Ten minutes in milliseconds: 10 × 60000 = 600000.
        windowMillis = 10 * 60000L;
        enabled = true;
    }

    public int getRetryLimit() {
        return this.retryLimit;
    }
}
