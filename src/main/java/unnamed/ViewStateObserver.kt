/*
 * Dispatches a LiveData change by the type given at construction. Type 0 posts a refresh event on
 * an ExportViewModel, and type 1 formats a ConvertFragment subtitle. Type 2 stores an export
 * result on a ConvertModel and posts its path. Type 3 rebuilds the HistoryFragment2 list with an
 * optional leading banner, toggles the empty state and delete icon, and re-anchors the title
 * beside the visible icon. Target and value are cast per type, so each must match it.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zalratec.pdf.function.export.ConvertFragment
import com.zalratec.pdf.function.export.ConvertModel
import com.obmeren.pdf.ad.AdSlot
import com.obmeren.pdf.function.ocr.recognize.RecognizeFragment
import kotlin.jvm.internal.Ref
import pdf.document.scanner.pro.R

class ViewStateObserver(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Observer<Any?> {
    override fun onChanged(value:Any?) {
        when (type) {
            0 -> {
                val f = target as ExportViewModel
                // The incoming value is ignored, and postValue may be called from any thread.
                f.refreshEvent.postValue(Unit)
            }
            1 -> {
                val s = value as String?
                val f = target as ConvertFragment
                f.binding.secondTitle.text = f.getString ( R.string.export_second_title , s )
            }
            2 -> {
                val resultBean = value as ExportResult
                val f= target as ConvertModel
                f.itemBean = resultBean
                // itemBean is set first, and postValue delivers later on the main thread, so path
                // observers can already read the bean.
                f.pathLiveData.postValue(resultBean.path)
            }
            3 -> {
                val moduleList = value as MutableList<Any>
                val f = target as HistoryFragment2
                // isEditable is true exactly when formatList is empty; for example, 0 formats
                // gives true and selects the empty-state branch below.
                f.isEditable = f.historyDataModel.formatList.notNull().size <= 0
                if (PrefsHelper.isAdEnabled()) {
                    // getOrNull returns null for an empty list, so an empty list also gets a
                    // banner.
                    val re = moduleList.getOrNull(0)
                    // Insert the banner only when the list does not already start with one
                    if ( re !is AdRequest ) {
                        val context = AppContextHolder.appContext!!
                        // Shared with BannerAdListener, which is created before the slot is stored
                        // in it.
                        val ref = Ref.ObjectRef<Any?>()
                        // pendingTasks caches the slot under "history_banner", so repeated changes
                        // reuse one ad.
                        val cleanUpListeners = f.pendingTasks
                        ref.element = cleanUpListeners["history_banner"]
                        val _requireAd = ref.element
                        val adSlot = if (_requireAd != null) {
                            _requireAd as AdSlot
                        } else {
                            val _adRequest = AdRequest2("ad6")
                            _adRequest.placement = "history_banner"
                            _adRequest.addSource(context, 2)
                            _adRequest.addSource(context, 1)
                            _adRequest.addSource(context, 3)
                            _adRequest.adTypes.addAll(intArrayOf(12).toList())
                            val layoutBuilder = NativeAdLayoutBuilder()
                            layoutBuilder.layoutRes = R.layout.sc_layout_style_inapp2
                            layoutBuilder.configure(_adRequest, context)
                            _adRequest.listener = BannerAdListener(f, ref)
                            // Created before loading so the returned unit id can be stored on it.
                            ref.element = AdSlot(0)
                            EventTracker.track("adhistorybanner", "action", "_load")
                            (ref.element as AdSlot).unitId = CacheManager.loadRequest(_adRequest, context)
                            cleanUpListeners["history_banner"] = ref.element as AdSlot
                            ref.element as AdSlot
                        }
                        // The AdRequest wrapper is what the leading-item check detects, so
                        // re-delivering the same list adds no second banner.
                        moduleList.add(0, AdRequest(R.layout.ad_item_bar, adSlot, null, 12))
                    }
                }
                // Chooses the view the title is constrained to: the settings icon when empty
                // (delete hidden), otherwise the delete icon.
                val layerId: Int = if (f.isEditable) {
                    f.setEmptyStatusVisible(true)
                    f.mIvDel.visibility = View.GONE
                    f.mIvSettings.id
                } else {
                    f.setEmptyStatusVisible(false)
                    f.mIvDel.visibility = View.VISIBLE
                    f.mIvDel.id
                }
                val title2 = f.title2
                val layoutParams = title2.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.พ = layerId
                // Reassigning the layout params makes the view apply the changed constraint.
                title2.layoutParams = layoutParams
                val historyAdapter = f.historyAdapter
                // Same list instance, then a full redraw.
                historyAdapter.items = moduleList
                historyAdapter.notifyDataSetChanged()
                val indicator = f.title2
                val curNode = f.folderIndicator.curNode
                // The title follows the folder indicator's current node; a null node leaves it
                // empty.
                indicator.text = curNode?.text
            }
            else -> {
                val result = value as OcrResultEvent
                val fragment = target as RecognizeFragment
            }
        }
    }
}
