package unnamed;

/**
 * Where SourceReporter sends its strategy-config requests: the application sets it up at start
 * (AdConfigLoader, which reads a stored or bundled config). Until then SourceReporter answers from
 * stored configs only.
 */
public interface ConfigScheduler {
    void registerIds(int... ids);

    /** True when configs fetched at lastUpdate are old enough to fetch again. */
    boolean isStale(long lastUpdate);

    void submit(ConfigApi.ConfigRequest request);
}
