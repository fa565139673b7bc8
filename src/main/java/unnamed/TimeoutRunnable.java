package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.TimeoutException;

public final class TimeoutRunnable implements Runnable {
    public final CallbackToFutureAdapter.Completer completer;
    public final ListenableFuture future;
    public final long timeoutMillis;

    public TimeoutRunnable(CombinedListFuture combinedListFuture, CallbackToFutureAdapter.Completer completer2, long j) {
        this.future = combinedListFuture;
        this.completer = completer2;
        this.timeoutMillis = j;
    }

    @Override
    public final void run() {
        ListenableFuture listenableFuture = this.future;
        // A future that has already finished, whether it succeeded, failed or was cancelled, is
        // left alone, so a run after completion has no effect.
        if (!listenableFuture.isDone()) {
            // The message appends the bare millisecond count with no unit, for example "Cannot
            // complete surfaceList within 5000".
            TimeoutException timeoutException = new TimeoutException("Cannot complete surfaceList within " + this.timeoutMillis);
            this.completer.ม(timeoutException);
            // Cancelling comes after the completer has received the exception; passing true allows
            // work that is still running to be interrupted.
            listenableFuture.cancel(true);
        }
    }
}
