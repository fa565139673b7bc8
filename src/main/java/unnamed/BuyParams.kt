package unnamed

/** What GooglePay.buyWaitResult buys: the product, and the offer by token or by base plan/offer id. */
class BuyParams(
    val productId: String,
    val basePlanId: String? = null,
    val offerId: String? = null,
    val offerToken: String? = null,
    val obfuscatedAccountId: String? = null,
)
