package unnamed

import com.android.billing.compat.bean.SkuDetailsItem

/** The sku details last loaded for each type and sku, so they can be answered before a new query. */
object PurchaseCache {
    private val items = HashMap<String, SkuDetailsItem>()

    @JvmStatic
    @Synchronized
    fun get(type: String, sku: String): SkuDetailsItem? = items["$type:$sku"]

    @JvmStatic
    @Synchronized
    fun store(type: String, sku: String, item: SkuDetailsItem) {
        items["$type:$sku"] = item
    }
}
