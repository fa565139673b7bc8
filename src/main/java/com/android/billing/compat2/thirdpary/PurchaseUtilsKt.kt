/*
 * Converts between the billing library's values and this module's types: product-type integers
 * become type strings, and a Purchase becomes a ProductPurchase.
 */
package com.android.billing.compat2.thirdpary

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import unnamed.ProductPurchase

fun productTypeToString(productType: Int): String {
    return when (productType) {
        1 -> BillingClient.ProductType.INAPP
        2 -> BillingClient.ProductType.SUBS
        else -> {
            throw RuntimeException("invalid product type")
        }
    }
}

fun Purchase.toProductPurchase(): ProductPurchase {
    val productPurchase = ProductPurchase()
    // Only the first product of a purchase is kept; an empty product list gives a null productId.
    productPurchase.productId = products.getOrNull(0)
    productPurchase.orderId = orderId
    productPurchase.isAutoRenewing = isAutoRenewing
    return productPurchase
}
