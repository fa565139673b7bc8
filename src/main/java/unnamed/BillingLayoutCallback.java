/*
 * Answers the retain dialog for a billing screen: continuing buys the host's current product when
 * its billing layout exists, and quitting hands control to openTargetAndClose.
 */
package unnamed;

import com.obmeren.pdf.function.billing.BillingBaseLayout;

public final class BillingLayoutCallback implements RetainDialog.RetainListener {
    public final BillingFragment host;

    public BillingLayoutCallback(BillingFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onContinue() {
        BillingBaseLayout layout = host.billingLayout;
        if (layout != null) {
            layout.purchaseCurrentProduct();
        }
    }

    @Override
    public final void onQuit() {
        host.openTargetAndClose();
    }
}
