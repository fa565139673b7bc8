package com.obmeren.pdf.function.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.BillingManager;

/**
 * Receives the purchases result.
 */
public final class BillingInitProductHandler implements Function1 {

    @Override
    public final Object invoke(final Object o) {
        // The purchases result is received but nothing is done with its purchases here, as in
        // Billing.init.
        final BillingManager.PurchasesResult result = (BillingManager.PurchasesResult) o;
        return Unit.INSTANCE;
    }
}
