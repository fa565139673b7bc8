/*
 * Show listener bound to a rate dialog owner; on show it only checks, through the Kotlin runtime,
 * that the owner is non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final RateDialogHelper.VirtualRateDialog owner;

    public DialogShowListener(RateDialogHelper.VirtualRateDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface it) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
    }
}
