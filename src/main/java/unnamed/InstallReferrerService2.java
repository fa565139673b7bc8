/*
 * Client-side binder proxy for a remote service with a single call that sends a request Bundle and
 * returns a Bundle. Proxy2 wraps the IBinder given to its constructor and marshals each call by
 * hand. It writes the interface token and the request, makes transaction 1, rethrows any error the
 * service recorded, and then rebuilds the reply Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface InstallReferrerService2 extends IInterface {
    Bundle getInstallReferrer(Bundle request) throws RemoteException;

    public abstract static class Stub extends BaseStub implements InstallReferrerService2 {
        public static final int DESCRIPTOR;

        static {
            DESCRIPTOR = 0;
        }

        public static final class Proxy2 extends BaseProxy implements InstallReferrerService2 {
            @Override
            public final Bundle getInstallReferrer(Bundle request) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                int loaderId = ClassLoaderHolder.loaderId;
                // The leading 1 marks the Bundle as present. The reply uses the same convention,
                // where 0 means null.
                data.writeInt(1);
                // request must not be null, because writeToParcel is called on it directly.
                request.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes this a blocking two-way call, so reply is filled before
                    // transact returns.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    // On a runtime failure, reply is released here because the code after the try
                    // never runs; data is released in finally either way.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // Example: a reply flag of 0 yields null; any other value makes Bundle.CREATOR
                // rebuild the Bundle from the rest of the reply.
                Bundle result = (Bundle) (reply.readInt() == 0 ? null
                        : (Parcelable) creator.createFromParcel(reply));
                reply.recycle();
                return result;
            }

            public Proxy2(IBinder binder) {
                super(binder);
            }
        }
    }
}
