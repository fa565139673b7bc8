/*
 * Holds process-wide singletons: the holder instance and a pay-page config controller built from
 * fixed values with id 101.
 */
package com.obmeren.pdf.function.billing;

import unnamed.PayPageConfig;
import unnamed.FixedValueConfig;

public final class BillingHolder {
    public static final BillingHolder INSTANCE = new BillingHolder();
    public static final BillingConfigController payPageConfig = new BillingConfigController(new FixedValueConfig(), 101, PayPageConfig.class);
}
