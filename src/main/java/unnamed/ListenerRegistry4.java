package unnamed;

public interface ListenerRegistry4 extends Job {
    /**
     * A job that also accepts listeners.
     */
    void addListener(ContinuationImpl2 listener);
}
