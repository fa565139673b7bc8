package unnamed;

import java.util.concurrent.CancellationException;

public interface Cancellable extends Job {
    /**
     * A job that reports its cancellation as a CancellationException.
     */
    CancellationException getCancellationException();
}
