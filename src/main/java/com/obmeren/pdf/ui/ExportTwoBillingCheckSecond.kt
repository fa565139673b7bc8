/*
 * Same check as its sibling: true when Billing disallows billing.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.function.billing.Billing

internal object ExportTwoBillingCheckSecond : () -> Boolean {
    override fun invoke(): Boolean {
        return !Billing.instance.isBillingAllowed()
    }
}
