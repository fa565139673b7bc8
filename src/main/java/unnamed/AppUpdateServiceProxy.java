/*
 * Client binder proxy that sends one-way calls to the remote object whose interface token is
 * IAppUpdateService. It wraps the IBinder given at construction and hands it back from asBinder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy implements BillingServiceInterface, IInterface {

  public AppUpdateServiceProxy(IBinder iBinder) {
    this.remote = iBinder;
  }

  @Override
  public final void requestPurchase(String str, Bundle bundle, UpdateInfoCallback updateInfoCallback) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    obtain.writeString(str);
    int parcelFlags = ParcelFlags.VALUE;
    obtain.writeInt(1);
    bundle.writeToParcel(obtain, 0);
    obtain.writeStrongBinder(updateInfoCallback);
    try {
      this.remote.transact(2, obtain, null, 1);
    } finally {
      // Recycling in finally returns the parcel to the pool even when transact throws
      // RemoteException.
      obtain.recycle();
    }
  }

  @Override
  public final void requestSkuDetails(String str, Bundle bundle, CompleteUpdateCallback completeUpdateCallback) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    obtain.writeString(str);
    int parcelFlags = ParcelFlags.VALUE;
    obtain.writeInt(1);
    bundle.writeToParcel(obtain, 0);
    obtain.writeStrongBinder(completeUpdateCallback);
    try {
      this.remote.transact(3, obtain, null, 1);
    } finally {
      obtain.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }

  public final IBinder remote;
}
