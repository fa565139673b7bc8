/*
 * Future result that holds the throwable it failed with, set once at construction.
 */
package unnamed;

public final class FailedFuture<T> extends FutureResult<T> {
    public final Throwable exception;

    public FailedFuture(Throwable finalException) {
        super();
        this.exception = finalException;
    }
}
