/*
 * Handles dialog cancellation by reading the PayManager singleton, whose getClass call throws if
 * it is null; nothing else happens on cancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.billing.compat2.PayManager;

public final class PayCancelListener implements DialogInterface.OnCancelListener {

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        PayManager.instance.getClass();
        PayManager manager = PayManager.instance;
    }
}
