/*
 * Detaches the review service connection from its binder. The connection's state is read before it
 * is reset: the call first logs, then unlinks the death recipient from the current service, and
 * only then clears the service and the bound flag.
 */
package unnamed;

public final class DeathRecipientUnlinker extends RemoteTask {
    public final ReviewConnection holder;

    public DeathRecipientUnlinker(ReviewConnection reviewConnection) {
        holder = reviewConnection;
    }

    @Override 
    public final void run() {
        ReviewConnection reviewConnection = holder;
        ReviewServiceConnection reviewServiceConnection = reviewConnection.serviceConnection;
        reviewServiceConnection.logger.log("unlinkToDeath");
        // This needs the service to still be set, so clearing it must come after this call.
        reviewServiceConnection.service.asBinder().unlinkToDeath(reviewServiceConnection.deathRecipient, 0);
        ReviewServiceConnection reviewServiceConnection2 = reviewConnection.serviceConnection;
        reviewServiceConnection2.service = null;
        reviewServiceConnection2.bound = false;
    }
}
