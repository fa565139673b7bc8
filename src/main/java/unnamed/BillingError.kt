package unnamed

/** A Play Billing response code with its message, as the billing layer hands it to callbacks. */
class BillingError(@JvmField val responseCode: Int, @JvmField val message: String?) {
    companion object {
        @JvmStatic
        fun fromResponseCode(code: Int): BillingError = BillingError(code, null)

        @JvmStatic
        fun fromCode(code: Int): BillingError = fromResponseCode(code)
    }
}
