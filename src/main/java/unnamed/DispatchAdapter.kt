package unnamed

import android.app.Activity
import android.os.Trace

import androidx.lifecycle.MutableLiveData

import com.android.billing.compat.bean.SkuDetailsItem
import com.applovin.exoplayer2.a.a
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p
import com.applovin.impl.mediation.debugger.ui.a.d
import com.applovin.impl.sdk.o
import com.applovin.impl.sdk.utils.b
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.util.Date

/**
 * Holds two untyped values and an integer tag so one object can serve several unrelated callback
 * interfaces. Each override casts first and second to the types it expects, so the caller must
 * pass values that match the interface it will be invoked through, or a ClassCastException
 * follows.
 */
class DispatchAdapter(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    // Selects the branch taken in invoke()
    @JvmField val kind: Int
) : ResultCallback2, ComponentLifecycle, Continuation<Any, Task<Any>>, RetryJobs.JobScheduler, p.a, b.a {

    /**
     * Swaps the argument order: text goes into first and source into second, with kind 6, so
     * invoke() takes its else branch, which reads the string from first.
     */
    constructor(source: com.applovin.exoplayer2.a.b.a, text: String) : this(text, source, 6)

    override fun invoke(p1: Any?) {
        // Kinds 4 and 5 read the source object from first and the extra value from second. Every
        // other kind, including the 6 set by the secondary constructor, reads them the other way
        // round.
        when (kind) {
            4 -> {
                val exception = second as Exception?
                val config = p1 as com.applovin.exoplayer2.a.b?
                a.ม(first as com.applovin.exoplayer2.a.b.a?, exception, config)
            }

            5 -> {
                val formatInfo = second as an.a?
                val config = p1 as com.applovin.exoplayer2.a.b?
                a.อธ(first as com.applovin.exoplayer2.a.b.a?, formatInfo, config)
            }

            else -> {
                val error = first as String?
                val config = p1 as com.applovin.exoplayer2.a.b?
                a.ปท(second as com.applovin.exoplayer2.a.b.a?, error, config)
            }
        }
    }

    /**
     * Ignores kind and passes first, second and the created activity to d.ต after casting them.
     */
    override fun onActivityCreated(activity: Activity?) {
        val sdk = second as o?
        val adUnitWaterfallsListActivity = activity as MaxDebuggerAdUnitWaterfallsListActivity?
        d.ต(first as com.applovin.impl.mediation.debugger.b.a.a?, sdk, adUnitWaterfallsListActivity)
    }

    /**
     * Records the fetch outcome in the metadata preferences while holding the lock object ม. It
     * returns the same task unchanged, so the chain continues with the original result.
     */
    override fun then(task: Task<Any>): Task<Any> {
        val configFetchHandler = first as ConfigFetchHandler
        val date = second as Date?
        if (!task.isSuccessful) {
            val exception = task.exception
            // A failed task with no exception returns without writing, leaving the stored status
            // as it was.
            if (exception == null) {
                return task
            }

            // Throttled fetches store status 2, and any other failure stores 1.
            if (exception is FirebaseRemoteConfigFetchThrottledException) {
                val configMetadataClient = configFetchHandler.ล
                synchronized(configMetadataClient.ม) {
                    configMetadataClient.ต.edit().putInt("last_fetch_status", 2).apply()
                    return task
                }
            } else {
                val configMetadataClient = configFetchHandler.ล
                synchronized(configMetadataClient.ม) {
                    configMetadataClient.ต.edit().putInt("last_fetch_status", 1).apply()
                    return task
                }
            }
        } else {
            // Success stores -1 together with the fetch time taken from date. Date must be
            // non-null here, or the !! throws.
            val configMetadataClient = configFetchHandler.ล
            synchronized(configMetadataClient.ม) {
                configMetadataClient.ต.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date!!.time)
                    .apply()
            }
            return task
        }
    }

    override fun onSkuDetailsResponse(
        billingResult: com.android.billingclient.api.ue15,
        list: ArrayList<PurchaseRecord>
    ) {
        val skuType = first as String
        val responseCode = billingResult.ต
        val billingError = BillingError.fromResponseCode(responseCode)
        val skuDetailsLiveData = BillingManager.skuDetailsLiveData
        val skuListCallback = second as BillingManager.SkuListCallback?
        if (responseCode == 0) {
            val subscriptions = ArrayList<SubscriptionInfo>()
            val data = ArrayList<SkuDetailsItem>(((list as? Collection<*>)?.size ?: 10))
            for (purchaseRecord in list) {
                val skuDetailsItem = SkuDetailsItem.fromDetails(purchaseRecord)
                val sku = skuDetailsItem.productId
                val info = SubscriptionInfo(skuDetailsItem)
                subscriptions.add(info)
                // Items without a product id still go into both lists but are left out of the
                // cache.
                if (sku != null) {
                    // The cache is keyed by sku type and then by product id, and the inner map is
                    // created on first use. A repeated id overwrites the earlier entry, so the
                    // last item wins.
                    var skuMap = BillingManager.skuDetailsCache[skuType]
                    if (skuMap == null) {
                        skuMap = HashMap()
                        BillingManager.skuDetailsCache[skuType] = skuMap
                    }

                    skuMap[sku] = info
                }
                data.add(skuDetailsItem)
            }
            // The items are stored first, then posted to live data, and only then is the callback
            // notified.
            PurchaseCache.store(skuType, data)
            (skuDetailsLiveData as MutableLiveData<BillingManager.SkuDetailsResult>)
                .postValue(BillingManager.SkuDetailsResult(billingError, subscriptions))
            skuListCallback?.onSkuListLoaded(skuType, subscriptions)
        } else {
            (skuDetailsLiveData as MutableLiveData<BillingManager.SkuDetailsResult>)
                .postValue(BillingManager.SkuDetailsResult(billingError, skuType, 4))
            // On failure, observers get a result carrying the error, the type and code 4, while
            // the callback gets only the error.
            skuListCallback?.onSkuListError(billingError)
        }
    }

    override fun execute(): Any? {
        val configStore = first as ConfigStore?
        val entrySet = (second as Map<String, Int>).entries
        // Each entry records its value, widened to Long, as dropped events under its key. An empty
        // map records nothing, so a null store is then never dereferenced.
        for (entry in entrySet) {
            configStore!!.metricsStore.recordLogEventDropped(
                entry.value.toLong(),
                LogEventDropped.Reason.INVALID_PAYLOD,
                entry.key
            )
        }
        return null
    }

    override fun create(container: ComponentContainer?): Any? {
        val sectionName = first as String
        val tracedTask = second as TracedTask
        // The finally block ends the trace section even when the factory throws, which keeps
        // beginSection and endSection paired on this thread.
        try {
            Trace.beginSection(sectionName)
            return tracedTask.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }
}
