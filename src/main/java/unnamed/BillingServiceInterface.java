/*
 * Binder interface with two remote calls, each taking a string and a Bundle and answering through
 * its own callback; either call may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingServiceInterface extends IInterface {
    void requestPurchase(String str, Bundle bundle, UpdateInfoCallback joinedCallback) throws RemoteException;

    void requestSkuDetails(String str, Bundle bundle, CompleteUpdateCallback completeCallback) throws RemoteException;
}
