package com.obmeren.pdf.function.billing

import unnamed.BillingFragment

internal class TryAgainRetryCallback(val outer: BillingFragment) :Function0<Unit> {
    override fun invoke() {
        // Retries loading the products, passing the fragment to the presenter as its callback.
        outer.billPresenter.load(outer)
    }
}
