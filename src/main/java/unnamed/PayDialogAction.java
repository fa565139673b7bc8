/*
 * Callback for the payment screen, with two behaviours chosen by mode. Mode 0 takes a Dialog,
 * dismisses it and then finishes the proxy. Any other mode takes an attributes builder, fills in
 * the proxy's shared attributes, adds "init" under the "action" key and submits the event. Both
 * modes return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;

import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;

public final class PayDialogAction implements Function1 {
    public final int mode;
    public final PayFragmentProxy proxy;

    public PayDialogAction(PayFragmentProxy payFragmentProxy, int i) {
        this.mode = i;
        this.proxy = payFragmentProxy;
    }

    @Override 
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument's type must match the mode. Passing a builder in mode 0, or a
                // dialog in any other mode, throws ClassCastException.
                Dialog dialog = (Dialog) obj;
                PayFragmentProxy payFragmentProxy = this.proxy;
                Intrinsics.checkNotNullParameter(payFragmentProxy, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                payFragmentProxy.finish();
                return Unit.INSTANCE;
            default:
                AttributesBuilder attributesBuilder = (AttributesBuilder) obj;
                // Shared attributes go in before the action, so this event carries the same common
                // fields as the others sent through the proxy.
                this.proxy.fillCommonAttributes(attributesBuilder);
                attributesBuilder.put("init", "action");
                attributesBuilder.submit();
                return Unit.INSTANCE;
        }
    }
}
