/*
 * Fetches subscription products through the billing proxy, flattens each product's offers into a
 * map keyed by Sku, and caches them in productMap. findSkuDetails later looks offers up in that
 * cache with fallback keys, and buyWaitResult turns a cached ProductOffer back into purchase
 * parameters. The loading LiveData is raised while a query runs, and products relays the proxy's
 * own result stream. Offers must be queried before a lookup can find them.
 */
package com.android.billing.compat2

import kotlinx.coroutines.Dispatchers
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import unnamed.BuyParams
import unnamed.QueryProductParams

class PayViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read from PayManager once, when the view model is built.
     */
    private val proxy: PayProxy = PayManager.proxy
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val ready = AtomicBoolean()

    val loading: LiveData<Boolean> = MutableLiveData<Boolean>()

    val products = proxy.resultLiveData

    private val queryLiveData = MutableLiveData<Result<Map<Sku, ProductOffer>>>()

    /**
     * Holds offers from every successful query. Later queries overwrite entries with the same Sku,
     * entries are never removed, and findSkuDetails reads only this map.
     */
    private val productMap = HashMap<Sku, ProductOffer>()

    public override fun onCleared() {
        super.onCleared()
        // Marks the view model as no longer ready once it is cleared.
        ready.set(false)
    }

    suspend fun queryProduct(productIds: ArrayList<String>): Result<Map<Sku, ProductOffer>> =
        (loading as? MutableLiveData<Boolean>)?.postValue(true)
            .let {
                proxy.queryProductDetails(
                    // 2 = subscriptions
                    QueryProductParams(2, productIds)).run {
                    if (isSuccess) {
                        val offerMap = HashMap<Sku, ProductOffer>()
                        // Each returned product adds one entry per offer. If two offers build the
                        // same Sku, associateTo keeps the later one.
                        getOrThrow().forEach { step ->
                            val productId = step.productId
                            // The first offer of a product is also stored under its product-only key
                            var firstOffer: ProductOffer? = null
                            val offers = step.offers.values
                                .associateTo(LinkedHashMap<Sku, ProductOffer>()) { base ->
                                    val basePlanId = base.basePlanId
                                    val offerId = base.offerId
                                    val sku = Sku.SkuFactory.create(productId, basePlanId, offerId)
                                    val baseState =
                                        if (offerId.isNullOrEmpty()) null
                                        else step.offers.values.firstOrNull {
                                            it.basePlanId == basePlanId && it.offerId.isNullOrEmpty()
                                        }
                                    val offer = ProductOffer(sku.combination, productId, base)
                                    baseState?.let { ProductOffer(sku.combination, productId, it) }
                                    if (firstOffer == null) firstOffer = offer
                                    sku to offer
                                }
                            // Example: for product "p" whose first offer has base plan "b", that
                            // offer is also stored under Sku(p, p, null).
                            firstOffer?.let { offers[Sku.SkuFactory.create(productId, productId, null)] = it }
                            offerMap.putAll(offers)
                            productMap.putAll(offers)
                        }
                        Result.success<Map<Sku, ProductOffer>>(offerMap)
                    } else {
                        // A failure with no exception attached becomes PayException(1000).
                        Result.failure<Map<Sku, ProductOffer>>(exceptionOrNull() ?: PayException(1000))
                    }
                }
            }
            .also { (loading as? MutableLiveData<Boolean>)?.postValue(false) }

    private suspend inline fun LiveDataScope<Result<Map<Sku, ProductOffer>>>.queryProductBlock(
        productIds: ArrayList<String>,
    ) {
        // Runs the query and emits its Result to the LiveData builder that collects it.
        emit(queryProduct(productIds))
    }

    suspend fun buyWaitResult(activity: FragmentActivity, offer: ProductOffer) =
        proxy
            .buyWaitResult(activity, offer.sku.let {
                // The !! throws if the offer's Sku has no base plan. The token comes from the
                // wrapped offer.
                BuyParams(it.productId, it.basePlanId!!, it.offerId, offer.offer.offerToken)
            })

    // With backupOk, falls back to the base plan without offer, then to the product-only key
    fun findSkuDetails(sku: Sku, backupOk: Boolean): ProductOffer? {
        // Example: if Sku(p, b, o) is missing, the lookup tries Sku(p, b, null), then Sku(p, p,
        // null). Without backupOk only the exact key is tried, and a miss returns null.
        var key = sku
        if (backupOk) {
            if (!productMap.containsKey(key) && !key.offerId.isNullOrEmpty()) {
                key = Sku.SkuFactory.create(key.productId, key.basePlanId, null)
            }
            if (!productMap.containsKey(key)) {
                key = Sku.SkuFactory.create(key.productId, key.productId, null)
            }
        }
        return productMap[key]
    }

    /**
     * Delegates to PayManager.initIfNeed and returns its result.
     */
    suspend fun init() = PayManager.initIfNeed()
}
