/*
 * Kotlin function object that fills an analytics AttributesBuilder for a price request and returns
 * Unit. It adds the proxy's own parameters first, then fixed action, state and "no sku" error
 * attributes. Last it records the time since startTimeMillis as the duration and the retry count
 * as a remark.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;

public final class PriceRetryReporter implements Function1 {
    public final PayFragmentProxy proxy;
    public final long startTimeMillis;
    public final int retryCount;

    public PriceRetryReporter(PayFragmentProxy proxy, long startTimeMillis, int retryCount) {
        this.proxy = proxy;
        this.startTimeMillis = startTimeMillis;
        this.retryCount = retryCount;
    }

    @Override
    public final Object invoke(Object obj) {
        AttributesBuilder builder = (AttributesBuilder) obj;
        PayFragmentProxy fragmentProxy = this.proxy;
        Intrinsics.checkNotNullParameter(fragmentProxy, "this$0");
        Intrinsics.checkNotNullParameter(builder, "$this$report");

        fragmentProxy.addAnalyticsParams(builder);
        builder.put("request_price", "action");
        builder.put("-1", "state");
        builder.put("no sku", "error");

        long endTimeMillis = System.currentTimeMillis();
        // Measured when invoke runs, not at construction: a start of 1000 with invoke at 3500
        // records 2500 ms.
        long elapsedTime = endTimeMillis - startTimeMillis;
        builder.setDuration(elapsedTime).setRemark("retry:" + retryCount);

        return Unit.INSTANCE;
    }
}
