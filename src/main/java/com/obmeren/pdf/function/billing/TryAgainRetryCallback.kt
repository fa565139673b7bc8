package com.obmeren.pdf.function.billing


internal class TryAgainRetryCallback(val outer: BillingFragment) :Function0<Unit> {
    override fun invoke() {
        // Retries the billing request, passing the fragment to the presenter.
        outer.billPresenter.retry(outer)
    }
}
