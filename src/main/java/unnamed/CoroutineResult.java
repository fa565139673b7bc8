package unnamed;

public interface CoroutineResult<T> extends AsyncSource {
    /**
     * awaitValue is the suspending form; getValue takes no continuation.
     */
    Object awaitValue(Continuation3<? super T> continuation3);

    T getValue();
}
