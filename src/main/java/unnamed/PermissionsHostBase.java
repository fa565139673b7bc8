/*
 * Shows a permission rationale dialog through a fragment manager that each subclass supplies. The
 * dialog's message, button labels, theme, request code and permissions travel in the fragment's
 * argument bundle under fixed keys, so the dialog fragment must read those same keys. Only one
 * dialog tagged RationaleDialogFragment is shown at a time.
 */
package unnamed;

import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;

public abstract class PermissionsHostBase<T> extends PermissionHost<T> {
    public PermissionsHostBase(final Object host) {
        super(host);
    }

    @Override
    public final void showRationaleDialog(
            final String rationaleMsg,
            final String positiveButton,
            final String negativeButton,
            final int theme,
            final int requestCode,
            final String... permissions) {
        final FragmentManager fragmentManager = getFragmentManager();
        // If a confirm dialog is already attached under the tag, nothing new is created, so
        // repeated calls do not stack dialogs.
        if (!(fragmentManager.findFragmentByTag("RationaleDialogFragment") instanceof ConfirmDialogFragment)) {
            final ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            final Bundle args = new Bundle();
            args.putString("positiveButton", positiveButton);
            args.putString("negativeButton", negativeButton);
            args.putString("rationaleMsg", rationaleMsg);
            args.putInt("theme", theme);
            args.putInt("requestCode", requestCode);
            args.putStringArray("permissions", permissions);
            fragment.setArguments(args);
            // Showing the dialog commits a transaction, which throws IllegalStateException once
            // state is saved, so the request is dropped instead. isStateSaved exists only from API
            // 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && fragmentManager.isStateSaved()) return;
            if (fragment.stateSaved) return;
            fragment.show(fragmentManager, "RationaleDialogFragment");
        }
    }

    public abstract FragmentManager getFragmentManager();
}
