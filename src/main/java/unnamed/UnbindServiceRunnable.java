/*
 * Unbinds a review service connection in the background, clears its bound state, then fails any
 * tasks still waiting on it.
 */
package unnamed;

public final class UnbindServiceRunnable extends TaskRunnable5 {
    public final ReviewServiceConnection owner;

    public UnbindServiceRunnable(ReviewServiceConnection connection) {
        this.owner = connection;
    }

    @Override
    public final void doInBackground() {
        ReviewServiceConnection connection = this.owner;

        // Only a connected service is unbound, but failPendingTasks runs even when none was
        // connected.
        if (connection.service != null) {
            connection.listener.log("Unbind from service.", new Object[0]);

            connection.context.unbindService(connection.connection);

            connection.bound = false;
            connection.service = null;
            connection.connection = null;
        }
        connection.failPendingTasks();
    }
}
