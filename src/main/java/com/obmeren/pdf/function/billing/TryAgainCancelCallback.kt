package com.obmeren.pdf.function.billing

import unnamed.DialogFactory

internal class TryAgainCancelCallback(val outer: BillingFragment) : DialogFactory<Unit> {
    override fun invoke() {
        // Cancelling behaves like dismissing: the billing screen closes without a retry.
        outer.close()
    }
}
