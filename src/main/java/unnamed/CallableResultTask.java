package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

/**
 * Runs the callable, then posts its result to the handler's thread.
 * A failing callable delivers {@code null}.
 */
public final class CallableResultTask<T> implements Runnable {
    public Handler handler;
    public Callable<T> callable;
    public ValueConsumer<T> callback;

    /**
     * The callable runs on the calling thread; only the delivery moves to the handler's thread.
     */
    @Override
    public final void run() {
        T result;
        try {
            result = callable.call();
        } catch (Exception e) {
            // A thrown exception and a genuine null result reach the consumer the same way.
            result = null;
        }
        // The callback must be a CallbackDispatcher2 or this cast throws.
        final CallbackDispatcher2 dispatcher = (CallbackDispatcher2) callback;
        final T arg = result;
        handler.post(new Runnable() {
            @Override
            public final void run() {
                dispatcher.accept(arg);
            }
        });
    }

}
