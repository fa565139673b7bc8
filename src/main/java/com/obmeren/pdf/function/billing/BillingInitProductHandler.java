package com.obmeren.pdf.function.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.BillingManager;

/**
 * Receives the purchases result and processes it asynchronously in Billing.scope, without blocking
 * the caller.
 */
public final class BillingInitProductHandler implements Function1 {

    @Override
    public final Object invoke(final Object o) {
        final BillingManager.PurchasesResult result = (BillingManager.PurchasesResult) o;
        kotlinx.coroutines.ue21.ม(Billing.scope, null, null, new Billing$init$4$1(result, null), 3);
        return Unit.INSTANCE;
    }
}
