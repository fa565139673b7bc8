package unnamed

/** One purchase as the pay layer passes it on: the first product id of a Play purchase, its order id and renewal flag. */
class ProductPurchase {
    var productId: String? = null
    var orderId: String? = null
    var isAutoRenewing: Boolean = false
}
