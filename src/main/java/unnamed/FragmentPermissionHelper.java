/*
 * Adapts a platform android.app.Fragment host to the permission host base. Rationale checks and
 * permission requests go straight to the fragment. The fragment's activity serves as the context,
 * and its child fragment manager serves as the fragment manager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

public final class FragmentPermissionHelper extends PermissionsHostBase<Fragment> {
    public FragmentPermissionHelper(Object host) {
        super(host);
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean shouldShowRequestPermissionRationale(String str) {
        return host.shouldShowRequestPermissionRationale(str);
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void requestPermissions(int i, String... strArr) {
        // The argument order flips here: the fragment takes the permission array first and the
        // request code second.
        host.requestPermissions(strArr, i);
    }

    @Override
    public final Context getHostContext() {
        return host.getActivity();
    }

    @Override
    public final FragmentManager getFragmentManager() {
        return host.getChildFragmentManager();
    }
}
