/*
 * Static helpers that read and set RemoteInput's edit-choices-before-sending option. The platform
 * methods they call exist only from API 29, so callers must check the SDK level first.
 */
package unnamed;

import android.app.RemoteInput;

public final class RemoteInputCompat {

    public static final class Api29Impl {
        public static int getEditChoicesBeforeSending(Object remoteInput) {
            return ((RemoteInput) remoteInput).getEditChoicesBeforeSending();
        }

        public static RemoteInput.Builder setEditChoicesBeforeSending(RemoteInput.Builder builder, int editChoicesBeforeSending) {
            return builder.setEditChoicesBeforeSending(editChoicesBeforeSending);
        }
    }
}
