/*
 * Wraps a ProductOfferInfo as a function on OfferBuilder; invoke reads the info's four fields.
 */
package com.android.billing.compat2

import unnamed.ProductOfferInfo

class ProductOfferSetInfo(private val info: ProductOfferInfo) : (OfferBuilder) -> Unit {

    override fun invoke(offerBuilder: OfferBuilder) {
        info.name
        info.description
        info.quantity
        info.currency
    }
}
