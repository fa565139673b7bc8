/*
 * Receives binder transactions and turns codes 2 and 3 into callbacks on this same object, each
 * carrying one optional Bundle. For ordinary call codes it checks the interface token, then reads
 * a presence flag and the Bundle, and rejects parcels with leftover bytes. Other codes that the
 * base Binder does not take return false.
 */
package unnamed;

public class BundleBinderStub extends android.os.Binder implements android.os.IInterface {
    @Override
    public final android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, android.os.Parcel parcel, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        // Codes above LAST_CALL_TRANSACTION go to the base Binder first
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // The cast requires this stub to be a BundleCallbackImpl; any other subclass fails here
        // with ClassCastException before any data is read.
        BundleCallback bundleCallback = (BundleCallbackImpl) this;
        boolean handled = false;
        android.os.Parcelable parcelable = null;
        if (code != 2) {
            if (code == 3) {
                android.os.Parcelable.Creator<android.os.Bundle> creator = android.os.Bundle.CREATOR;
                int parcelFlags = ParcelFlags.value;
                // A zero presence int means the sender wrote a null Bundle, so parcelable stays
                // null and the callback receives null.
                if (parcel.readInt() != 0) {
                    parcelable = (android.os.Parcelable) creator.createFromParcel(parcel);
                }
                android.os.Bundle bundle = (android.os.Bundle) parcelable;
                int unread = parcel.dataAvail();
                // Bytes left after the Bundle mean the sender wrote more than this call expects,
                // so the transaction fails instead of calling back.
                if (unread > 0) {
                    throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
                }
                bundleCallback.onFirstBundle(bundle);
                handled = true;
            }
        } else {
            android.os.Parcelable.Creator<android.os.Bundle> creator2 = android.os.Bundle.CREATOR;
            int parcelFlags = ParcelFlags.value;
            if (parcel.readInt() != 0) {
                parcelable = (android.os.Parcelable) creator2.createFromParcel(parcel);
            }
            android.os.Bundle bundle2 = (android.os.Bundle) parcelable;
            int unread2 = parcel.dataAvail();
            if (unread2 > 0) {
                throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + unread2);
            }
            bundleCallback.onSecondBundle(bundle2);
            return true;
        }
        // Stays false for every code other than 2 or 3.
        return handled;
    }
}
