package com.android.billing.compat.bean

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import java.io.Serializable

/** One purchase (or purchase-history record) of a product, as the billing layer keeps it. */
class PurchaseItem : Serializable {
    var productId: String? = null
    var orderId: String? = null
    var purchaseToken: String? = null
    var purchaseTime: Long = 0L
    var originalJson: String? = null
    var signature: String? = null
    var autoRenewing: Boolean = false

    // 1 = purchased; a pending or unknown purchase is not valid
    var purchaseValid: Boolean = false

    @Transient
    var purchase: Purchase? = null

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun fromPurchase(purchase: Purchase): PurchaseItem = PurchaseItem().apply {
            this.purchase = purchase
            productId = purchase.products.getOrNull(0)
            orderId = purchase.orderId
            purchaseToken = purchase.purchaseToken
            purchaseTime = purchase.purchaseTime
            originalJson = purchase.originalJson
            signature = purchase.signature
            autoRenewing = purchase.isAutoRenewing
            purchaseValid = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        @JvmStatic
        fun fromHistory(record: PurchaseHistoryRecord): PurchaseItem = PurchaseItem().apply {
            productId = record.products.getOrNull(0)
            purchaseToken = record.purchaseToken
            purchaseTime = record.purchaseTime
            originalJson = record.originalJson
            signature = record.signature
        }
    }
}
