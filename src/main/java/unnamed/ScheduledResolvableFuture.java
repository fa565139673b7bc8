/*
 * Combines a resolvable future with ScheduledFuture by handing delay and ordering to a
 * ScheduledFuture that the factory builds once in the constructor; cancellation is also forwarded
 * to that delegate.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressLint({"RestrictedApi"})
public final class ScheduledResolvableFuture<V> extends AbstractResolvableFuture<V> implements ScheduledFuture<V> {
    public final ScheduledFuture<?> delegate;

    public interface FutureFactory<T> {
        ScheduledFuture create(Completer<T> completer);
    }

    public interface Completer<T> {}

    // Cancels the scheduled delegate, interrupting it when this future was cancelled with interruption
    @Override
    public final void ม() {
        ScheduledFuture<?> scheduledFuture = this.delegate;
        Object state = this.ย;
        scheduledFuture.cancel(state instanceof AbstractResolvableFuture.ue21 && ((AbstractResolvableFuture.ue21) state).ต);
    }

    @Override
    public final int compareTo(Delayed delayed) {
        // Ordering is taken entirely from the delegate.
        return this.delegate.compareTo(delayed);
    }

    public ScheduledResolvableFuture(FutureFactory<V> factory) {
        // The factory runs exactly once here and receives an empty Completer; its result serves as
        // the delegate for every later call.
        this.delegate = factory.create(new Completer<V>() {});
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        // The remaining delay comes straight from the delegate.
        return this.delegate.getDelay(timeUnit);
    }
}
