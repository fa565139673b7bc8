/*
 * Two pay-screen callbacks, chosen by kind. Kind 0 handles a dialog action: it logs an event whose
 * attributes are filled by a kind-1 instance over the same proxy, dismisses the dialog, then buys
 * the currently selected offer with source "retain_buy". Kind 1 fills an attribute builder with
 * the proxy's analytics params, a persuade_btn=action param and the common params.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;

import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;

public final class PayDialogAction2 implements Function1 {
    public final int kind;
    public final PayFragmentProxy proxy;

    public PayDialogAction2(PayFragmentProxy proxy, int i2) {
        this.kind = i2;
        this.proxy = proxy;
    }

    @Override 
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) obj;
                PayFragmentProxy payProxy = this.proxy;
                Intrinsics.checkNotNullParameter(payProxy, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // The logging call is made before the dialog is dismissed and before onBuy runs.
                AttributesBuilder.Logger2.logAttributes(new PayDialogAction2(payProxy, 1));
                dialog.dismiss();
                payProxy.onBuy(payProxy.getPayView().getCurrentSelectProductOffer(), "retain_buy");
                return Unit.INSTANCE;
            default:
                AttributesBuilder attributesBuilder = (AttributesBuilder) obj;
                PayFragmentProxy reportProxy = this.proxy;
                Intrinsics.checkNotNullParameter(reportProxy, "this$0");
                Intrinsics.checkNotNullParameter(attributesBuilder, "$this$report");
                reportProxy.addAnalyticsParams(attributesBuilder);
                attributesBuilder.putParam("persuade_btn", "action");
                attributesBuilder.addCommonParams();
                return Unit.INSTANCE;
        }
    }
}
