package com.obmeren.pdf.function.billing

import unnamed.DialogFactory

internal class TryAgainDismissCallback(val outer: BillingFragment) : DialogFactory<Unit> {
    override fun invoke() {
        // Dismissing the retry dialog closes the billing screen without retrying.
        outer.close()
    }
}
