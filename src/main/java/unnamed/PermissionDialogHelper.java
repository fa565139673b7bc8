/*
 * Requests runtime permissions, shows a dialog that leads to the app's settings, and checks
 * permission status for three kinds of host: an Activity, a framework Fragment or an androidx
 * Fragment. Each method chooses its path by testing the host's type in that order. It does
 * nothing, or returns false, for a null host or any other type. Fragment requests are packed into
 * a PermissionRequestInfo with default texts before they go to PermissionRequestDispatcher.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.List;

import pdf.document.scanner.pro.R;

import pub.devrel.easypermissions.R$string;

public final class PermissionDialogHelper {

    public final void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        if (host == null) {
            return;
        }
        if (host instanceof Activity) {
            // Activity hosts pass rationale on unchanged, null included; only the fragment
            // branches substitute the default rationale string.
            PermissionRequestDispatcher.requestPermissionsFor((Activity) host, rationale, requestCode, perms);
        } else if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            FrameworkFragmentHelper helper = new FrameworkFragmentHelper(fragment);
            String rationale2 = rationale == null ? helper.getContext().getString(R$string.rationale_ask) : rationale;
            String positiveButton = helper.getContext().getString(android.R.string.ok);
            String negativeButton = helper.getContext().getString(android.R.string.cancel);
            // The buttons use the platform OK and Cancel strings; the framework and support
            // branches differ only in the helper type they wrap.
            PermissionRequestDispatcher.requestPermissions(new PermissionRequestInfo(helper, perms, requestCode, rationale2, positiveButton, negativeButton, -1));
        } else if (host instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment fragment2 = (androidx.fragment.app.Fragment) host;
            SupportFragmentHelper helper2 = new SupportFragmentHelper(fragment2);
            String rationale3 = rationale == null ? helper2.getContext().getString(R$string.rationale_ask) : rationale;
            String positiveButton2 = helper2.getContext().getString(android.R.string.ok);
            String negativeButton2 = helper2.getContext().getString(android.R.string.cancel);
            PermissionRequestDispatcher.requestPermissions(new PermissionRequestInfo(helper2, perms, requestCode, rationale3, positiveButton2, negativeButton2, -1));
        }
    }

    public final void showSettingsDialog(FragmentActivity activity, DialogInterface.OnClickListener onClickListener) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // With str empty, every TextUtils.isEmpty test picks the resource default, so the title,
        // the message and both button labels come from the jump_setting_dialog strings.
        String str = "";
        builder.setTitle(!TextUtils.isEmpty(str) ? str : activity.getResources().getString(R.string.jump_setting_dialog_default_title));
        builder.setMessage(!TextUtils.isEmpty(str) ? str : activity.getResources().getString(R.string.jump_setting_dialog_default_content));
        builder.setNegativeButton(!TextUtils.isEmpty(str) ? str : activity.getResources().getString(R.string.jump_setting_dialog_default_cancel_text), onClickListener);
        // Cancel runs the caller's listener, while the positive button gets a
        // SettingsJumpClickListener bound to this activity. setCancelable(false) stops back
        // presses and outside taps from closing the dialog.
        builder.setPositiveButton(TextUtils.isEmpty(str) ? activity.getResources().getString(R.string.jump_setting_dialog_default_ok_text) : str, new SettingsJumpClickListener(activity));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns true at the first permission that is permanently denied for an activity, or whose
     * rationale flag is false for a fragment. Null inputs, an empty list or an unknown host give
     * false.
     */
    public final boolean shouldShowRationale(Object host, List<String> list) {
        if (host != null && list != null) {
            if (host instanceof Activity) {
                ActivityPermissionWrapper<? extends Activity> forActivity = ActivityPermissionWrapper.forActivity((Activity) host);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // For an activity, the answer is true as soon as any permission is
                    // permanently denied, as for both fragment kinds.
                    if (forActivity.isPermanentlyDenied((String) it.next())) {
                        return true;
                    }
                }
                return false;
            } else if (host instanceof Fragment) {
                Fragment fragment = (Fragment) host;
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    // Example: for [CAMERA, RECORD_AUDIO], with the rationale flag true for CAMERA
                    // and false for RECORD_AUDIO, the loop returns true on the second item.
                    if (!fragment.shouldShowRequestPermissionRationale((String) it2.next())) {
                        return true;
                    }
                }
                return false;
            } else if (host instanceof androidx.fragment.app.Fragment) {
                androidx.fragment.app.Fragment fragment2 = (androidx.fragment.app.Fragment) host;
                Iterator it3 = list.iterator();
                // The do-while returns false once the list is exhausted, and true at the first
                // permission whose rationale flag is false, the same rule as the framework branch.
                do {
                    if (!it3.hasNext()) {
                        return false;
                    }
                } while (fragment2.shouldShowRequestPermissionRationale((String) it3.next()));
                return true;
            }
        }
        return false;
    }
}
