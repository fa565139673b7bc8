/*
 * Dialog button listener. On the positive button it requests the configured permissions through
 * the host, choosing the call by whether the host is an AndroidX Fragment, a platform Fragment or
 * an Activity. On any other button it reports cancel and denial. request must be set before a
 * click, because it is read on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public Object host;
    public DialogConfig request;
    public DialogCallbacks.CancelCallback cancelCallback;
    public PermissionCallbacks resultCallback;

    @Override public void onClick(DialogInterface dialog, int which) {
        int requestCode = request.requestCode;
        // Only BUTTON_POSITIVE requests permissions; the negative, neutral or any other code takes
        // the cancel branch.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] perms = request.permissions;
            if (host instanceof Fragment) {
                ((Fragment) host).requestPermissions(perms, requestCode);
            } else if (host instanceof android.app.Fragment) {
                ((android.app.Fragment) host).requestPermissions(perms, requestCode);
            } else if (host instanceof Activity){
                PermissionHelper.requestPermissions((Activity) host, null, requestCode, perms);
            } else {
                // A host of any other type, including null, throws here.
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {
            // Both callbacks are optional and run in this order: cancel first, then denial with
            // the full permission list.
            if (cancelCallback != null) {
                cancelCallback.onCancel(requestCode);
            }
            if (resultCallback != null) {
                resultCallback.onPermissionsDenied(
                        request.requestCode, Arrays.asList(request.permissions));
            }
        }
    }
}
