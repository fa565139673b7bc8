package unnamed

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

/**
 * Product details from either Play query: a subscription's offers keyed by offer token, or an old
 * SkuDetails (no offers).
 */
class PayProductDetails private constructor(val productId: String, val offers: Map<String, Offer>) {

    /** One offer of a subscription, with its pricing phases in order (a trial or intro phase first). */
    class Offer(
        val basePlanId: String,
        val offerId: String?,
        val offerToken: String,
        val offerTags: List<String> = emptyList(),
        val pricingPhases: List<PricingPhaseInfo> = emptyList(),
    )

    constructor(details: SkuDetails) : this(details.sku, emptyMap())

    constructor(details: ProductDetails) : this(
        details.productId,
        details.subscriptionOfferDetails.orEmpty().associate {
            it.offerToken to Offer(
                it.basePlanId, it.offerId, it.offerToken, it.offerTags,
                it.pricingPhases.pricingPhaseList.map { phase -> PricingPhaseInfo(phase) }
            )
        }
    )
}
