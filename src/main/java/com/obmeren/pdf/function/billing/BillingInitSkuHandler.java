package com.obmeren.pdf.function.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.BillingManager;

/**
 * Receives the purchase-history result: any purchase in it marks Billing as having purchases.
 */
public final class BillingInitSkuHandler implements Function1 {

    @Override
    public final Object invoke(Object arg) {
        BillingManager.PurchaseHistoryResult result = (BillingManager.PurchaseHistoryResult) arg;
        // Once set, hasPurchases is not cleared by a later empty history.
        if (!Billing.INSTANCE.getHasPurchases() && result.purchaseItems != null && !result.purchaseItems.isEmpty()) {
            Billing.INSTANCE.setHasPurchases(true);
        }
        return Unit.INSTANCE;
    }
}
