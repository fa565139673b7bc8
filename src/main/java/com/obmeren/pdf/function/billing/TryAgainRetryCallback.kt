package com.obmeren.pdf.function.billing

import unnamed.DialogFactory

internal class TryAgainRetryCallback(val outer: BillingFragment) :DialogFactory<Unit> {
    override fun invoke() {
        // Retries the billing request, passing the fragment to the presenter.
        outer.billPresenter.retry(outer)
    }
}
