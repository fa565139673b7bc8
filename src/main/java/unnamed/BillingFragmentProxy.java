/*
 * Extends the billing fragment proxy so that, once the base class declines to handle the next
 * screen, the fragment's arguments decide which activity opens next, and the proxy's extra is
 * passed along. A host BillingActivity is then finished. The theme mode follows the system
 * night-mode setting.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.billing.compat2.PayFragmentProxy;
import com.obmeren.pdf.ui.BillingActivity;

import java.io.Serializable;

public final class BillingFragmentProxy extends PayFragmentProxy {
    public BillingFragmentProxy(Fragment fragment) {
        super(fragment);
    }

    @Override // com.android.billing.compat2.PayFragmentProxy
    public final boolean launchNextScreen() {
        if (super.launchNextScreen()) {
            return true;
        }
        // Only a Class stored under the argument key is used. Missing arguments or any other value
        // type leave cls null, so no activity starts, but the BillingActivity finish step below
        // still runs.
        Class cls = null;
        Bundle arguments = getFragment().getArguments();
        Serializable serializable = arguments != null ? arguments.getSerializable("IRAC_WEFDKKSDF") : null;
        if (serializable instanceof Class) {
            cls = (Class) serializable;
        }
        if (cls != null) {
            Intent intent = new Intent(getFragment().requireActivity(), cls);
            intent.putExtra("Ie_fgdfgdsjkf", this.extra);
            getFragment().startActivity(intent);
        }
        if (getFragment().getActivity() instanceof BillingActivity) {
            Activity activity = getFragment().getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // Returns false even after starting an activity; only the case the base class handles
        // yields true.
        return false;
    }

    @Override // com.android.billing.compat2.PayFragmentProxy
    public final int getThemeMode() {
        Context context = AppContextHolder.appContext;
        // Night mode 2 (UiModeManager.MODE_NIGHT_YES) maps to 1 and every other mode maps to 0.
        // This needs AppContextHolder.appContext to be set beforehand.
        return context.getSystemService(UiModeManager.class).getNightMode() != 2 ? 0 : 1;
    }

    @Override // com.android.billing.compat2.PayFragmentProxy
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        Fragment fragment = getFragment();
        if (fragment instanceof DialogFragment) {
            DialogFragment dialogFragment;
            if (fragment instanceof DialogFragment) {
                dialogFragment = (DialogFragment) fragment;
            } else {
                dialogFragment = null;
            }
            if (dialogFragment != null) {
                dialogFragment.getDialog();
            }
        }
    }
}
