/*
 * Performs the same negated check as the first class, so invoke yields true exactly when
 * isBillingAllowed() returns false.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.function.billing.Billing

internal class
BillingNotAllowedCheckSecond :
    () -> Boolean {
    override fun invoke(): Boolean {
        return !Billing.instance.isBillingAllowed()
    }
}
