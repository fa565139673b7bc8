package com.obmeren.pdf.function.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.BillingManager;

/**
 * Receives the purchase-history result and hands it off to a coroutine in Billing.scope, then
 * returns at once.
 */
public final class BillingInitSkuHandler implements Function1 {

    @Override
    public final Object invoke(Object arg) {
        BillingManager.PurchaseHistoryResult result = (BillingManager.PurchaseHistoryResult) arg;
        kotlinx.coroutines.ue21.ม(Billing.scope, null, null, new Billing$init$3$1(result, null), 3);
        return Unit.INSTANCE;
    }
}
