package unnamed;

import android.os.IBinder;

public final class DeathRecipientUnlinker2 extends TaskRunnable6 {
    public final ConnectionHolder holder;

    public DeathRecipientUnlinker2(ConnectionHolder connectionHolder) {
        this.holder = connectionHolder;
    }

    @Override
    public final void execute() {
        ConnectionHolder connectionHolder = this.holder;
        ConnectionManager connectionManager = connectionHolder.connection;
        Log log = connectionManager.logger;
        log.doLog("unlinkToDeath");
        // The binder comes from service, so this must run before service is set to null, and
        // service must be non-null when execute runs.
        IBinder asBinder = connectionManager.service.asBinder();
        asBinder.unlinkToDeath(connectionManager.deathRecipient, 0);
        ConnectionManager connectionManager2 = connectionHolder.connection;
        connectionManager2.service = null;
        connectionManager2.connected = false;
    }
}
