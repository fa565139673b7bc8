/*
 * Builds a new CursorQuery on each get call from four provider values plus the name provider,
 * which is passed on as a provider and not resolved. The scheduler data, executor data and cache
 * config providers are fixed holder singletons. Only the logger provider and the name provider
 * come from the caller.
 */
package unnamed;

public final class ConfigProvider2 implements Provider {
    public final Provider<CacheConfig> cacheConfig;
    public final Provider<PageData> executorData;
    public final Provider<String> nameProvider;
    public final Provider<Logger3> logger;
    public final Provider<PageData> schedulerData;

    public ConfigProvider2(ProviderFactory uiSchedulerData, Provider nameProvider) {
        DefaultScheduler io_schedulerData = DefaultScheduler.DefaultSchedulerHolder.instance;
        DefaultExecutor database_executorData = DefaultExecutor.DefaultExecutorHolder.instance;
        NonNullProvider cacheConfig = NonNullProvider.InstanceHolder.INSTANCE;
        this.schedulerData = io_schedulerData;
        this.executorData = database_executorData;
        this.cacheConfig = cacheConfig;
        // The ProviderFactory argument named uiSchedulerData fills the Logger3 provider field, so
        // whatever it returns is cast to Logger3 in get.
        this.logger = uiSchedulerData;
        this.nameProvider = nameProvider;
    }

    @Override
    public final Object get() {
        Object value = this.schedulerData.get();
        PageData pagingData = (PageData) value;
        value = this.executorData.get();
        PageData pagingData2 = (PageData) value;
        value = this.cacheConfig.get();
        CacheConfig database_cacheConfig = (CacheConfig) value;
        value = this.logger.get();
        // The order of the get calls fixes the argument order: scheduler data comes first and
        // executor data second.
        final CursorQuery cursorQuery = new CursorQuery(pagingData, pagingData2, database_cacheConfig, (Logger3) value, this.nameProvider);
        return cursorQuery;
    }
}
