/*
 * Callback that opens the billing pay page for its context with the source tag
 * "export_txt_premium" and then returns Unit. The kind field picks a switch branch, but every
 * branch does the same thing, so any int is accepted.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.obmeren.pdf.function.billing.Billing;

public final class ExportTxtPremiumAction implements Function0 {
    public final int kind;
    public final Context context;

    /**
     * The context must be non-null; invoke checks it before use and throws if it is null.
     */
    public ExportTxtPremiumAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override 
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                Billing.startPayPage(context, "export_txt_premium");
                return Unit.INSTANCE;
            default:
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "$context");
                Billing.startPayPage(context2, "export_txt_premium");
                return Unit.INSTANCE;
        }
    }
}
