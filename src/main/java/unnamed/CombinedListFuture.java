/*
 * Future that waits on a list of input futures and completes with their results as a list in input
 * order, keeping its own state in a SafeFuture from CallbackToFutureAdapter. The constructor
 * registers a kind-1 ActionRunnable on each input. Each one writes its slot and decrements
 * remaining, and the last one publishes the list through callback. cancel and the untimed get
 * reach through to the inputs, while the timed get only waits on the combined result.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombinedListFuture<V> implements ListenableFuture<List<V>> {
    public List<? extends ListenableFuture<? extends V>> futures;
    public ArrayList values;
    public CallbackToFutureAdapter.Completer<List<V>> callback;
    public final AtomicInteger remaining;
    public final boolean allMustSucceed;
    public final CallbackToFutureAdapter.SafeFuture safeFuture;

    public CombinedListFuture(ArrayList futuresList, boolean tryToComputeAll, DirectExecutor executor) {
        this.futures = futuresList;
        // This sets capacity only: the list starts with size zero, which is why it is filled with
        // nulls below before any slot is set.
        this.values = new ArrayList(futuresList.size());
        this.allMustSucceed = tryToComputeAll;
        this.remaining = new AtomicInteger(futuresList.size());
        // getFuture runs the resolver immediately, and callback must already be assigned by then
        // for the empty-input branch below.
        this.safeFuture = CallbackToFutureAdapter.getFuture(new ListFutureResolver(this));
        this.addListener(new DeferredTask(this, 2), BillingClientBuilder.getExecutor());
        // With no inputs no listener would ever bring the count to zero, so an empty list is set
        // as the result right away.
        if ((this.futures.isEmpty())) {
            this.callback.set(new ArrayList(this.values));
        } else {
            int i;
            int index;
            for (i = 0; i < this.futures.size(); ++i) {
                this.values.add(null);
            }

            List futureList = this.futures;
            index = 0;

            for (; index < futureList.size(); ++index) {
                ListenableFuture future = (ListenableFuture) futureList.get(index);
                // Listeners are added only after every slot exists, since one may run at once on
                // the executor if its input is already done.
                future.addListener(new ActionRunnable(index, 1, this, future), executor);
            }
        }
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        List localFuture;
        // Cancels each input first, then the combined future itself. The return value reflects
        // only the latter.
        if ((localFuture = this.futures) != null) {
            Iterator iterator = localFuture.iterator();

            while (iterator.hasNext()) {
                ListenableFuture future = (ListenableFuture) iterator.next();
                future.cancel(mayInterruptIfRunning);
            }
        }

        return this.safeFuture.cancel(mayInterruptIfRunning);
    }

    @Override
    public final List<V> get(long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        return (List) this.safeFuture.delegate.get(timeout, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.safeFuture.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.safeFuture.delegate.isDone();
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.safeFuture.delegate.addListener(listener, executor);
    }

    @Override
    public final List<V> get() throws ExecutionException, InterruptedException {
        List localFuture;
        // Blocks on each unfinished input in turn. Error and InterruptedException propagate, while
        // other failures are swallowed and the loop moves on once that input reports done.
        if ((localFuture = this.futures) != null && !this.isDone()) {
            Iterator iterator = localFuture.iterator();
            futuresLoop:
            while (iterator.hasNext()) {
                ListenableFuture future = (ListenableFuture) iterator.next();

                while (true) {
                    if (future.isDone()) {
                        continue futuresLoop;
                    }

                    try {
                        future.get();
                    } catch (Error e) {
                        throw e;
                    } catch (InterruptedException e) {
                        throw e;
                    } catch (Throwable e) {
                        // One failure ends the wait when every future must succeed.
                        if (this.allMustSucceed) {
                            break futuresLoop;
                        }
                    }
                }
            }
        }

        return (List) this.safeFuture.delegate.get();
    }
}
