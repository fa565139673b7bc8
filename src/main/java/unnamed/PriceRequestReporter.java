/*
 * Reports the outcome of one price request as an analytics event. It attaches the common
 * attributes, the action "request_price", the state "1", the error text and the elapsed time. The
 * event is then sent, labelled with the retry count.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;

import kotlin.Result;

public final class PriceRequestReporter implements Function1 {
    public final long startTime;
    public final PayFragmentProxy proxy;
    /**
     * Holds a kotlin Result as a plain Object; it is read only through exceptionOrNull.
     */
    public final Object result;
    public final int retryCount;

    public PriceRequestReporter(PayFragmentProxy payFragmentProxy, Object obj, long j, int i) {
        this.proxy = payFragmentProxy;
        this.result = obj;
        this.startTime = j;
        this.retryCount = i;
    }

    @Override 
    public final Object invoke(Object obj) {
        AttributesBuilder attributesBuilder = (AttributesBuilder) obj;
        PayFragmentProxy payFragmentProxy = this.proxy;
        Intrinsics.checkNotNullParameter(payFragmentProxy, "this$0");
        Intrinsics.checkNotNullParameter(attributesBuilder, "$this$report");
        payFragmentProxy.fillCommonAttributes(attributesBuilder);
        attributesBuilder.put("request_price", "action");
        attributesBuilder.put("1", "state");
        Throwable error = Result.exceptionOrNull_impl(this.result);
        // A successful result, or a failure whose exception has no message, both become an empty
        // string. That keeps the "error" attribute always present.
        String message = error == null ? "" : error.getMessage();
        if (message == null) {
            message = "";
        }
        attributesBuilder.put(message, "error");
        // The duration is measured from the stored start time to now. For example, a start of 1000
        // ms and a current time of 1450 ms give 450, and a retry count of 2 sends the label
        // "retry:2".
        attributesBuilder.setDuration(System.currentTimeMillis() - this.startTime).send("retry:" + this.retryCount);
        return Unit.INSTANCE;
    }
}
