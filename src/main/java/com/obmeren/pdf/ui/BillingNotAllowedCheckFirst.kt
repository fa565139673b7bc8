/*
 * Returns true when billing is not allowed, by negating Billing.instance.isBillingAllowed() on
 * every call.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.function.billing.Billing

internal class
BillingNotAllowedCheckFirst :
    () -> Boolean {
    override fun invoke(): Boolean {
        return !Billing.instance.isBillingAllowed()
    }
}
