/*
 * Returns true when Billing does not allow billing, false otherwise.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.function.billing.Billing

internal object ExportTxtBillingCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return !Billing.instance.isBillingAllowed()
    }
}
