/*
 * Inflates an ad layout as a BaseAdView and links it to a presenter through a map from string keys
 * to view ids. When no map is given, a built-in fourteen-entry map is used. prepareView is called
 * afterwards. It records the view in boundView, stores the ad that the view currently exposes in
 * adViewHelper, renders that ad when it is a NativeAdInterface, and detaches the view from any
 * parent before returning it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import com.ads.ui.layout.R
import com.android.absbase.ui.view.AdViewPresenter
import com.android.absbase.ui.view.BaseAdView

class AdHolder(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, idMap: Map<String, Int>?) {
    var adViewHelper: AdAdapter? = null
    val elevation = -1f

    val adView: BaseAdView = inflater.inflate(layoutId, parent) as BaseAdView
    var boundView: View? = null

    init {
        // With no map given, keys amt_1 through amt_14 are mapped to the layout's own ids, and
        // LinkedHashMap keeps that insertion order.
        if (idMap == null) {
            val map = LinkedHashMap<String, Int>()
            run {
                map["amt_1"] = R.id.native_layout
                map["amt_2"] = R.id.title
                map["amt_3"] = R.id.body
                map["amt_4"] = R.id.icon_layout
                map["amt_5"] = R.id.call_to_action
                map["amt_6"] = R.id.cover_layout
                map["amt_7"] = R.id.ad_mark
                map["amt_8"] = R.id.options_layout
                map["amt_9"] = R.id.options_layout_in_tag
                map["amt_10"] = R.id.loading
                map["amt_11"] = R.id.call_to_action_cancel
                map["amt_12"] = R.id.rating_bar
                map["amt_13"] = R.id.ad_close
                map["amt_14"] = R.id.tag_layout
            }
            adView.adViewWrapper = AdViewPresenter.ViewFactory.create(adView, map)
        } else {
            adView.adViewWrapper = AdViewPresenter.ViewFactory.create(adView, idMap)
        }
    }

    fun prepareView(): View {
        if (boundView != null && adViewHelper != null && adViewHelper is NativeAdInterface) {
        }
        boundView = adView
        val adViewHelper = adView.adViewInterface.ad
        this.adViewHelper = adViewHelper
        if (adViewHelper is NativeAdInterface) {
            // AppContextHolder.appContext must already be set, or the !! throws
            // NullPointerException.
            val context = AppContextHolder.appContext!!
            adView.adViewInterface
            adViewHelper.render(context)
        } else if (elevation > 0) {
            adView.setElevation(elevation)
        }
        val view = boundView!!
        val parent: ViewParent? = view.parent
        // A view that still has a parent cannot be added to another ViewGroup, so it is removed
        // from its current one before being returned.
        if (parent != null && parent is ViewGroup) {
            parent.removeView(view)
        }
        return view
    }
}
