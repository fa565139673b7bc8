package unnamed;

import android.os.Bundle;

/**
 * The arguments of the permission rationale dialog, read back from the bundle its host
 * (PermissionsHostBase) writes.
 */
public final class DialogConfig {
    public final String positiveButton;
    public final String negativeButton;
    public final String message;
    public final int themeResId;
    public final int requestCode;
    public final String[] permissions;

    public DialogConfig(Bundle bundle) {
        positiveButton = bundle.getString("positiveButton");
        negativeButton = bundle.getString("negativeButton");
        message = bundle.getString("rationaleMsg");
        themeResId = bundle.getInt("theme");
        requestCode = bundle.getInt("requestCode");
        permissions = bundle.getStringArray("permissions");
    }
}
