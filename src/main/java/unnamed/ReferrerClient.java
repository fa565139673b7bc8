/*
 * Abstract base for a client that exposes a remote service, a connection state and a callback.
 */
package unnamed;

import android.os.RemoteException;

public abstract class ReferrerClient {
   public ReferrerClient() {
   }

   public abstract InstallReferrerDetails getService() throws RemoteException;

   public abstract boolean isConnected();

   public abstract void setCallback(IndexedValue callback);

   /**
    * This constructor does nothing with its int argument.
    */
   public ReferrerClient(int value) {
   }
}
