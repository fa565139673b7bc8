package unnamed

/** What the pay layer tells the app (Billing): the purchases each billing result carries. */
interface ProxyInterface {
    fun onPurchasesChanged(data: List<ProductPurchase>?)
}
