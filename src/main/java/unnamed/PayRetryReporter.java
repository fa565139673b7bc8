/*
 * Kotlin callback that fills an analytics AttributesBuilder for a payment retry. It adds the
 * proxy's common parameters, two fixed attribute pairs and an event name carrying the retry count.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;

public final class PayRetryReporter implements Function1 {
    public final PayFragmentProxy proxy;
    public final int retryCount;

    public PayRetryReporter(PayFragmentProxy payFragmentProxy, int i) {
        this.proxy = payFragmentProxy;
        this.retryCount = i;
    }

    @Override
    public final Object invoke(Object obj) {
        AttributesBuilder attributesBuilder = (AttributesBuilder) obj;
        PayFragmentProxy payFragmentProxy = this.proxy;
        Intrinsics.checkNotNullParameter(payFragmentProxy, "this$0");
        Intrinsics.checkNotNullParameter(attributesBuilder, "$this$report");
        // Common parameters go in first, before the fixed pairs written below.
        payFragmentProxy.addAnalyticsParams(attributesBuilder);
        attributesBuilder.put("request_price", "action");
        attributesBuilder.put("0", "state");
        // The event name embeds the count; for example, retryCount 3 gives "retry:3".
        attributesBuilder.setEvent("retry:" + this.retryCount);
        return Unit.INSTANCE;
    }
}
