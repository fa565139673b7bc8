/*
 * SimplePool variant that wraps every acquire and release in a private lock, so concurrent callers
 * never interleave inside the underlying pool.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedPool<T> extends SimplePool {
    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    @Override
    public T acquire() {
        Object instance;
        synchronized (this.lock) {
            instance = super.acquire();
        }
        return (T) instance;
    }

    @Override
    public boolean release(T instance) {
        // A null instance is rejected before the lock is taken.
        Intrinsics.checkNotNullParameter(instance, "instance");

        boolean released;
        synchronized (this.lock) {
            released = super.release(instance);
        }
        return released;
    }
}
