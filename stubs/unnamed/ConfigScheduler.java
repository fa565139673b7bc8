package unnamed;

/**
 * Stands for the scheduler that sends strategy-config requests to the app's config server. There is
 * no server here and no scheduler is set up, so SourceReporter answers from stored configs only.
 */
public interface ConfigScheduler {
    void registerIds(int... ids);

    /** True when configs fetched at lastUpdate are old enough to fetch again. */
    boolean isStale(long lastUpdate);

    void submit(ConfigApi.ConfigRequest request);
}
