/*
 * Pairs a CacheDirectory with a replaceable ObserverListener. It starts with one shared no-op
 * listener, so callers can call the listener without checking for null.
 */
package unnamed;

public final class ObserverHolder {
    public final CacheDirectory dispatcher;
    public ObserverListener listener;
    public static final ObserverHolder.NoOpListener noOpListener = new ObserverHolder.NoOpListener();

    public ObserverHolder(CacheDirectory dispatcher) {
        this.dispatcher = dispatcher;
        this.listener = noOpListener;
    }

    public static final class NoOpListener implements ObserverListener {
        @Override
        public final void onEvent(long time, String event) {
        }

        @Override
        public final void onFlush() {
        }

        @Override
        public final String getId() {
            // Callers reading the id must accept null while the default listener is installed.
            return null;
        }
    }
}
