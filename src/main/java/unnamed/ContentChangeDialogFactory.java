/*
 * Kotlin no-argument function whose result depends on the type code it is built with: 0 tells
 * whether payment is not allowed, 1 and 3 build dialogs, 2 flushes the billing connection
 * callbacks, and any other code returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.obmeren.pdf.function.billing.Billing;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ContentChangeDialogFactory implements Function0 {
    public final int type;

    public ContentChangeDialogFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        if (i == 0) {
            // Inverted flag: TRUE when Billing reports that payment is not allowed.
            return !Billing.INSTANCE.isPayAllowed() ? Boolean.TRUE : Boolean.FALSE;
        } else if (i == 1) {
            return new ContentChangeDialog();
        } else if (i == 2) {
            // Notify and drop all registered connection callbacks
            CopyOnWriteArrayList<SoftReference<BillingManager.ConnectionCallback>> copyOnWriteArrayList = BillingManager.connectionCallbacks;
            // Copies the list and then clears it, so callbacks run from the copy; one that
            // registers again during onConnected is kept for a later flush.
            ArrayList jointCopy = new ArrayList<>(copyOnWriteArrayList);
            copyOnWriteArrayList.clear();
            for (Object obj : jointCopy) {
                if (obj != null) {
                    BillingManager.ConnectionCallback connectionCallback = (BillingManager.ConnectionCallback) ((SoftReference) obj).get();
                    // A callback whose soft reference has been cleared is skipped.
                    if (connectionCallback != null) {
                        connectionCallback.onConnected();
                    }
                }
            }
            return Unit.INSTANCE;
        } else if (i == 3) {
            WordShareDialog wordShareDialog = new WordShareDialog();
            // The share callback is wired in before the dialog is returned.
            wordShareDialog.onShareCallback = new LtPointProvider(wordShareDialog, 4);
            return wordShareDialog;
        } else {
            return Unit.INSTANCE;
        }
    }
}
