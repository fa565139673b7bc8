package unnamed

import com.android.billingclient.api.ProductDetails

/** One pricing phase of a subscription offer: its price and billing period. */
class PricingPhaseInfo(phase: ProductDetails.PricingPhase) {
    @JvmField
    val priceMicros: Long = phase.priceAmountMicros

    @JvmField
    val formattedPrice: String = phase.formattedPrice

    @JvmField
    val currency: String = phase.priceCurrencyCode

    @JvmField
    val billingPeriod: BillingPeriod = BillingPeriod(phase.billingPeriod)

    // A phase that does not recur forever is a trial or intro phase that comes before the
    // regular price.
    @JvmField
    val active: Boolean = phase.recurrenceMode != ProductDetails.RecurrenceMode.INFINITE_RECURRING
}
