/*
 * Task that drops one reference to a shared service connection while holding the holder's lock,
 * and tears the connection down when no references remain.
 */
package unnamed;

public final class ServiceUnbinder extends TaskRunnable6 {
    public final ConnectionManager connectionHolder;

    public ServiceUnbinder(ConnectionManager connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public void execute() {
        synchronized (connectionHolder.lock) {
            // A count already at or below zero is not decremented again. For example, 2 becomes 1
            // and keeps the connection open, while 1 becomes 0 and tears it down.
            if (connectionHolder.refCount.get() <= 0 || connectionHolder.refCount.decrementAndGet() <= 0) {
                if (connectionHolder.service != null) {
                    connectionHolder.logger.debug("Unbind from service.");
                    connectionHolder.context.unbindService(connectionHolder.serviceConnection);
                    connectionHolder.bound = false;
                    connectionHolder.service = null;
                    connectionHolder.serviceConnection = null;
                }

                connectionHolder.release();
            } else {
                connectionHolder.logger.debug("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
