/*
 * Defers work to a camera session's executor: run builds a SessionTask from the session, the
 * stored timestamp and kind 0, and submits it there rather than running it on the calling thread.
 */
package unnamed;

public final class ExecutorTask implements Runnable {

    public final CameraSession session;

    public final long timestamp;

    public ExecutorTask(CameraSession cameraSession, long j) {
        this.session = cameraSession;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraSession session = this.session;
        session.executor.execute(new SessionTask(session, this.timestamp, 0));
    }
}
