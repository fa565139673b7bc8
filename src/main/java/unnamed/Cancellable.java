/*
 * Extends the coroutine Job with a getter for the cancellation exception and a cancel method that
 * takes no arguments.
 */
package unnamed;

import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public interface Cancellable extends Job {
    CancellationException getCancellationException();

    void cancel();
}
