package com.obmeren.pdf.function.billing


internal class TryAgainDismissCallback(val outer: BillingFragment) : Function0<Unit> {
    override fun invoke() {
        // Dismissing the retry dialog closes the billing screen without retrying.
        outer.close()
    }
}
