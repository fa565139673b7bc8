package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Hands one result from a billing callback to a thread that waits on the latch.
 */
public final class ResultSender {
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile Object result;

    public void deliver(Object result) {
        this.result = result;
        latch.countDown();
    }
}
