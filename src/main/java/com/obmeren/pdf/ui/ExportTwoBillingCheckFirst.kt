/*
 * Returns true when Billing reports that billing is not allowed.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.function.billing.Billing

internal object ExportTwoBillingCheckFirst : () -> Boolean {
    override fun invoke(): Boolean {
        return !Billing.instance.isBillingAllowed()
    }
}
