/*
 * Provider whose kind, fixed at construction, decides both which three providers are wired and
 * what get builds. Every kind uses the passed details as its first provider. Each get call pulls
 * one value from each provider and returns a newly built object.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final Provider contextProvider;
    public final Provider cropRepositoryProvider;
    public final Provider executorProvider;

    public ProviderFactory(InstallReferrerDetails details, int i) {
        this.kind = i;
        // Kind 1 wires the IO dispatcher and singleton supplier holders; any other kind, 0
        // included, wires the default scheduler and executor holders.
        switch (i) {
            case 1:
                IoDispatcher ioDispatcher = IoDispatcher.Holder.INSTANCE;
                SingletonSupplier singletonSupplier = SingletonSupplier.Holder.INSTANCE;
                this.contextProvider = details;
                this.cropRepositoryProvider = ioDispatcher;
                this.executorProvider = singletonSupplier;
                return;
            default:
                DefaultScheduler defaultScheduler = DefaultScheduler.DefaultSchedulerHolder.INSTANCE;
                DefaultExecutor defaultExecutor = DefaultExecutor.DefaultExecutorHolder.INSTANCE;
                this.contextProvider = details;
                this.cropRepositoryProvider = defaultScheduler;
                this.executorProvider = defaultExecutor;
                return;
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ScanRepository((Context) this.contextProvider.get(), (PageData) this.cropRepositoryProvider.get(), (PageData) this.executorProvider.get());
            default:
                Context context = (Context) this.contextProvider.get();
                String name = (String) this.cropRepositoryProvider.get();
                // Unboxing throws NullPointerException if the executor provider yields null;
                // PageLoader then takes the count before the name.
                int count = (Integer) this.executorProvider.get();
                return new PageLoader(context, count, name);
        }
    }
}
