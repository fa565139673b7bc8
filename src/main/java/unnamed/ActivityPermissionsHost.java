/*
 * Adapts an Activity to the permission host base class, so permission requests, rationale checks,
 * the context and the framework fragment manager all come from one stored Activity. Every override
 * casts the stored host to Activity or Context on each call.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;

public final class ActivityPermissionsHost extends PermissionsHostBase<Activity> {
    @Override // unnamed.PermissionsHostBase
    public final boolean hasPermission(String str) {
        // Returns whether the activity should show a rationale for the permission, not whether it
        // is granted.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.host, str);
    }

    @Override // unnamed.PermissionsHostBase
    public final void requestPermissions(int i, String... strArr) {
        // The request code comes after the permissions here because ActivityCompat takes them in
        // that order.
        ActivityCompat.requestPermissions((Activity) this.host, strArr, i);
    }

    @Override // unnamed.PermissionsHostBase
    public final Context getContext() {
        return (Context) this.host;
    }

    @Override // unnamed.PermissionsHostBase
    public final FragmentManager getFragmentManager() {
        return ((Activity) this.host).getFragmentManager();
    }

    public ActivityPermissionsHost(Object activity) {
        super(activity);
    }
}
