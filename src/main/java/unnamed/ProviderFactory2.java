/*
 * Keeps four Object fields whose contents depend on the constructor used. get() casts each field
 * to Provider and builds a fresh SystemJobScheduler from their current values on each call. The
 * no-argument constructor fills the fields with empty containers. The last constructor stores an
 * executor holder, a resource provider, a content resolver and a list.
 */
package unnamed;

import android.content.ContentResolver;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ProviderFactory2 implements Provider {
    public final Object executorProvider;

    public final Object daoProvider;

    public final Object keysProvider;

    public final Object serviceProvider;

    @Override
    public Object get() {
        // Nothing is cached: each call asks every provider anew, in the order executor, work dao,
        // context provider, retry jobs, matching the first constructor's parameters.
        SystemJobScheduler systemJobScheduler = new SystemJobScheduler((Executor) ((Provider) this.executorProvider).get(), (WorkDao) ((Provider) this.daoProvider).get(), (ContextProvider) ((Provider) this.keysProvider).get(), (RetryJobs) ((Provider) this.serviceProvider).get());
        return systemJobScheduler;
    }

    public ProviderFactory2(Provider provider, Provider provider2, ProviderHolder holder, Provider provider3) {
        this.executorProvider = provider;
        this.daoProvider = provider2;
        this.keysProvider = holder;
        this.serviceProvider = provider3;
    }

    public ProviderFactory2() {
        this.executorProvider = new ArrayMapStore<>();
        this.daoProvider = new SparseArray<>();
        this.keysProvider = new KeyedRegistry<>();
        this.serviceProvider = new ArrayMapStore<>();
    }

    public ProviderFactory2(ArrayList arrayList, ExecutorHolder executorHolder, ResourceProvider1 resourceProvider, ContentResolver contentResolver) {
        this.executorProvider = executorHolder;
        this.daoProvider = resourceProvider;
        this.keysProvider = contentResolver;
        this.serviceProvider = arrayList;
    }
}
