/*
 * Provider whose get always returns SingletonValues.DEFAULT; Holder keeps the one shared instance,
 * created when Holder first loads.
 */
package unnamed;

public final class SingletonSupplier implements Provider {

    public static final class Holder {

        public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    }

    @Override
    public final Object get() {
        return SingletonValues.DEFAULT;
    }
}
