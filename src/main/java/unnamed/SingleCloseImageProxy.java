/*
 * Image proxy whose close is idempotent: the first call closes the wrapped image, and later calls
 * do nothing.
 */
package unnamed;

public final class SingleCloseImageProxy extends androidx.camera.core.ue25 {
    public boolean closed = false;

    public SingleCloseImageProxy(androidx.camera.core.ue23ue11 image) {
        super(image);
    }

    @Override
    public final synchronized void close() {
        if (!this.closed) {
            this.closed = true;
            super.close();
        }
    }
}
