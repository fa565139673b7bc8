/*
 * Reports a purchase event when given an AttributesBuilder. It adds the proxy's common attributes,
 * then the order id and SKU id. It then logs an event named by source, with action buy, state 1
 * and the time elapsed since startTimeMillis.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;

public final class PurchaseLogAction implements Function1 {

    public final PayFragmentProxy proxy;
    public final OrderInfo order;
    public final String skuId;
    public final String source;
    public final long startTimeMillis;

    public PurchaseLogAction(PayFragmentProxy proxy, OrderInfo order,
                        String skuId, String source, long startTimeMillis) {
        this.proxy = proxy;
        this.order = order;
        this.skuId = skuId;
        this.source = source;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final Object invoke(Object o) {
        AttributesBuilder attributesBuilder = (AttributesBuilder) o;

        proxy.addCommonAttributes(attributesBuilder);
        OrderInfo order = this.order;
        String missing = "???";
        String orderId;
        // Falls back to ??? when there is no order or the order has no id, so the gp_order_id
        // attribute is always written.
        if (order == null || (orderId = order.orderId) == null) {
            orderId = "???";
        }
        attributesBuilder.putAttribute(orderId, "gp_order_id");

        String skuId = this.skuId;
        attributesBuilder.putAttribute(skuId != null ? skuId : missing, "sku_id");
        // Duration is measured when invoke runs; for example, a start of 1000 and a current time
        // of 3500 report 2500 ms.
        attributesBuilder.event(source)
                         .attr("buy", "action")
                         .attr("1", "state")
                         .reportDuration(System.currentTimeMillis() - startTimeMillis);
        // Returns Unit because the Kotlin function type must return a value.
        return Unit.INSTANCE;
    }
}
