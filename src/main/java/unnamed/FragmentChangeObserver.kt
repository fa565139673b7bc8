/*
 * Routes a LiveData change to one of three fragments, chosen by the type fixed at construction.
 * Type 0 sets the EditFragment's current page. Type 1 refreshes the HistoryFragment's adapter with
 * the new record list, headed by a banner ad slot when ads are enabled. Any other type hands the
 * list to RecorderDialogFragment's editBeans. Both the fragment and the value are cast according
 * to type, so they must match it, or the first change throws ClassCastException.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zalratec.pdf.function.history.HistoryFragment
import com.obmeren.pdf.ad.AdSlot
import com.obmeren.pdf.function.edit.EditFragment
import kotlin.jvm.internal.Ref
import pdf.document.scanner.pro.R

class FragmentChangeObserver(
    @JvmField val fragment: Fragment,
    @JvmField val type: Int
) : Observer<Any?> {
    override fun onChanged(value:Any?) {
        when (type) {
            0 -> {
                // The nullable cast lets a null page pass through to currentPage.
                val value2 = value as Int?
                val fragment2 = fragment as EditFragment
                fragment2.currentPage = value2
                // Runs after currentPage is assigned, so it sees the new page.
                fragment2.onEngineReady()
                return
            }

            1 -> {
                val value2 = value as MutableList<Any>
                val fragment2 = fragment as HistoryFragment
                val num: Int = fragment2.mHistoryDataModel.records.size
                // When ads are disabled, the list reaches the adapter unchanged.
                if (PrefsHelper.isAdEnabled()) {
                    val appContext = AppContextHolder.appContext!!
                    // This holder is shared with AdLoadListener, which is built before the slot
                    // exists, so the listener can still reach the slot stored into it later.
                    val ref = Ref.ObjectRef<Any?>()
                    // The map caches one slot per fragment under "history_banner", so later
                    // changes reuse it instead of requesting another ad.
                    val listeners: MutableMap<String, Any> = fragment2.cleanUpListeners
                    ref.element = listeners["history_banner"]
                    val cached = ref.element
                    // Reuse the banner ad cached on the fragment, or start loading a new one
                    val adSlot = if (cached != null) {
                        cached as AdSlot
                    } else {
                        val adRequest =
                            AdRequest2("ad6")
                        adRequest.placement = "history_banner"
                        adRequest.addSource(appContext, 2)
                        adRequest.addSource(appContext, 1)
                        val hashCode = fragment2.hashCode()
                        // Tags the request with this fragment instance's hash code.
                        adRequest.ownerTag = hashCode.toString()
                        adRequest.addSource(appContext, 3)
                        adRequest.adTypes.addAll(intArrayOf(12).toList())
                        val layoutBuilder =
                            NativeAdLayoutBuilder()
                        layoutBuilder.layoutRes = R.layout.ad_layout_banner_inapp
                        layoutBuilder.configure(adRequest, fragment2.context!!)
                        adRequest.listener =
                            AdLoadListener(
                                fragment2,
                                ref
                            )
                        // The slot exists before loading so it can take the unit id that
                        // CacheManager.loadRequest returns.
                        ref.element = AdSlot(0)
                        EventTracker.track("adhistorybanner", "action", "_load")
                        (ref.element as AdSlot).unitId = CacheManager.loadRequest(adRequest, appContext)
                        listeners["history_banner"] = ref.element as AdSlot
                        ref.element as AdSlot
                    }
                    // Index 0 puts the banner first; this mutates the observed list itself.
                    value2.add(0, AdItemWrapper(R.layout.ad_item_bar, adSlot))
                }
                val historyAdapter: HistoryAdapter = fragment2.historyAdapter
                // The adapter gets the same list instance and a full redraw.
                historyAdapter.items = value2
                historyAdapter.notifyDataSetChanged()
                return
            }

            else -> {
                val value2 = value as ArrayList<Any>?
                val fragment2 = fragment as RecorderDialogFragment
                fragment2.editBeans = value2
                return
            }
        }
    }
}
