/*
 * Function1 that fills a billing AttributesBuilder for a failed price-request retry and logs it.
 * It adds the proxy's common attributes and fixed action and state values. It then adds the error
 * message taken from the stored Result, sets the time elapsed since startTimeMillis and logs under
 * "retry:" plus the retry count.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;

import kotlin.Result;

public final class RetryReportLambda implements Function1 {
    public final int retryCount;
    public final Result result;
    public final PayFragmentProxy proxy;
    public final long startTimeMillis;

    public RetryReportLambda(PayFragmentProxy payFragmentProxy, Result result, long j, int i) {
        this.proxy = payFragmentProxy;
        this.result = result;
        this.startTimeMillis = j;
        this.retryCount = i;
    }

    @Override
    public final Object invoke(Object obj) {
        AttributesBuilder attributesBuilder = (AttributesBuilder) obj;
        Intrinsics.checkNotNullParameter(this.proxy, "this$0");
        Intrinsics.checkNotNullParameter(attributesBuilder, "$this$report");
        this.proxy.addCommonAttributes(attributesBuilder);
        // These fixed values are the same on every call; only the error, the duration and the log
        // tag vary.
        attributesBuilder.put("request_price", "action");
        attributesBuilder.put("-1", "state");
        // The message is "unknown" when the Result succeeded or its exception carries a null
        // message.
        Throwable exception = Result.exceptionOrNull_impl(this.result.unbox_impl());
        String message = "unknown";
        if (exception != null) {
            String exceptionMessage = exception.getMessage();
            if (exceptionMessage != null) {
                message = exceptionMessage;
            }
        }
        attributesBuilder.put(message, "error");
        // The duration is the current time minus the start; a start of 1000 ms and a current time
        // of 1450 ms give 450, logged for retry 2 as "retry:2".
        attributesBuilder.setDuration(System.currentTimeMillis() - this.startTimeMillis).log("retry:" + this.retryCount);
        return Unit.INSTANCE;
    }
}
