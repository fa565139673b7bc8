/*
 * Zero-argument Kotlin function whose result depends on the action code.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zalratec.pdf.function.history.item.HistoryItemFragment;
import com.obmeren.pdf.function.billing.Billing;

public final class ZeroArgAction implements Function0 {
    public final int action;

    public ZeroArgAction(int action) {
        this.action = action;
    }

    @Override // unnamed.Callback
    public final Object invoke() {
        switch (action) {
            case 0: {
                boolean jumpToEdit = HistoryItemFragment.jumpToEdit;
                // Action 0 posts updateData to a channel obtained from EventChannels and returns
                // Unit.
                EventChannels.Holder.INSTANCE.get("sldfje_xnnue").setValue("updateData");
                return Unit.INSTANCE;
            }
            case 1:
                // Action 1 returns true when Billing.INSTANCE.isPayAllowed() is false; any other
                // code returns Unit.
                return !Billing.INSTANCE.isPayAllowed();
        }

        return Unit.INSTANCE;
    }
}
