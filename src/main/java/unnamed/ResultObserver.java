/*
 * Result that can also be offered either a value or an error, each reporting a boolean.
 */
package unnamed;

public interface ResultObserver<T> extends CoroutineResult<T> {
    boolean offerError(Throwable cause);

    boolean offerValue(T value);
}
