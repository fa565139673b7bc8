/*
 * Implements RemoteService by returning whatever binder was assigned to the public field; this is
 * null until it is set.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy implements RemoteService {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

}
