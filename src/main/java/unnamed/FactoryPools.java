/*
 * Builds object pools that fall back to a factory when the underlying pool is empty. FactoryPool
 * keeps a Poolable's released flag in step with its state: the flag is cleared on acquire, and it
 * is set on release before the resetter runs and the object is handed back. create wires a
 * SynchronizedPool of the given maximum size to a resetter that does nothing.
 */
package unnamed;

import android.util.Log;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object t) {
        }
    };

    /**
     * maxPoolSize bounds only the SynchronizedPool. acquire still creates new objects whenever
     * that pool is empty.
     */
    public static FactoryPool create(int maxPoolSize, Factory factory) {
        return new FactoryPool(new SynchronizedPool(maxPoolSize), factory, NO_OP_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        PoolState.Holder getStateHolder();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(SynchronizedPool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // A null from the pool means nothing is stored, and only then is the factory asked for
            // a new instance.
            Object acquired = this.pool.acquire();
            if (acquired == null) {
                acquired = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    acquired.getClass().toString();
                }
            }
            if (acquired instanceof Poolable) {
                ((Poolable) acquired).getStateHolder().released = false;
            }
            return (T) acquired;
        }

        @Override
        public boolean release(T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getStateHolder().released = true;
            }
            this.resetter.reset(t);
            // The result is whatever the underlying pool's release reports. Marking and resetting
            // have already happened by then, whatever that result is.
            return this.pool.release(t);
        }
    }
}
