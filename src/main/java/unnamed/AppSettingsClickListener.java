/*
 * Dialog button handler that closes the dialog, then opens the system app-details settings screen
 * for the running app and asks for a result under a fixed request code.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int requestCode;

    /**
     * The request code is always 2, and the activity's onActivityResult gets that code when the
     * settings screen returns.
     */
    public AppSettingsClickListener(FragmentActivity activity) {
        this.activity = activity;
        this.requestCode = 2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");

        // The package: scheme URI followed by this app's package name selects whose details page
        // opens.
        String uri = "package:" + activity.getPackageName();
        intent.setData(Uri.parse(uri));
        this.activity.startActivityForResult(intent, this.requestCode);
    }
}
