package unnamed;

/**
 * Suspending iteration: await hasNext before each call to next.
 */
public interface AsyncIterator<E> {
    E next();

    Object hasNext(Continuation3<? super Boolean> continuation);
}
