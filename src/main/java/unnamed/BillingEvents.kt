package unnamed

/** Where the billing layer sends its purchase events (Billing adds the user's source and country). */
interface BillingEvents {
    fun trackEvent(event: String, vararg attributes: String)
}
