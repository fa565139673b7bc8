/*
 * Wraps one native ad placement inside the adContent container. loadAd builds a cache request,
 * either directly through loadAdImpl or by handing loadAdImpl to a FallbackStrategyAd, and stores
 * the returned id in adSlot.unitId. showAd binds the FlowAdView to adSlot, wires the close view to
 * the pay page and places it beside the ad according to gravity, but only once the cache holds the
 * resource for unitId. The listener's onAdLoaded calls showAd again when loading was asked to show
 * or showAd was already attempted. hideAd undoes the binding and drops the loader's cached ad, and
 * the ads-enabled preference is checked at each entry point.
 */
package com.obmeren.pdf.ad

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.obmeren.pdf.function.billing.Billing

import pdf.document.scanner.pro.R

import unnamed.AdListener
import unnamed.AdRequest
import unnamed.AppContextHolder
import unnamed.CacheManager
import unnamed.EventTracker
import unnamed.ModuleHost
import unnamed.NativeAdLayoutBuilder
import unnamed.PrefsHelper

/**
 * When adType is non-null, loadAd routes requests through a FallbackStrategyAd built from
 * requestValue, adType and adId; otherwise it calls loadAdImpl directly.
 */
class NativeAdWrapper(
    val adContent: ViewGroup,
    val placementTag: String,
    val requestValue: String,
    val adId: String,
    adType: Int?,
) {
    /**
     * Copied into adSlot.refreshing when showAd binds the view.
     */
    val reloadOnRefresh = true //刷新时重新载入

    val adSlot = AdSlot(0)
    var adView: FlowAdView? = null
    var adLoader: FallbackStrategyAd? = null

    //广告组件配置
    var adTypes: IntArray = intArrayOf()
    var adViewId = R.id.native_ad_view
    var closeViewId = R.id.native_ad_close_view
    /**
     * Set by showAd, so an ad that arrives after an early showAd call is shown from onAdLoaded
     * even when loadAd was called with show = false.
     */
    var needsRefresh = false //loadAd后的显示
    var layoutId = R.layout.sc_layout_banner_inapp
    var autoShow: Boolean = true
    var showAnimationId = R.anim.ad_bottom_2_top
    /**
     * Read as bit masks, with END checked before START and TOP before BOTTOM; with 0, the close
     * view keeps no anchors on any side.
     */
    var gravity = 0

    init {
        if (adType != null) {
            adLoader = FallbackStrategyAd(requestValue, adType, adId)
        }
    }

    fun showAd() {
        val enabled = PrefsHelper.isAdsEnabled()
        // Set before the cache check: if the resource is not there yet, this flag lets the later
        // onAdLoaded callback retry the display.
        needsRefresh = true
        val unitId = adSlot.unitId
        if (!CacheManager.INSTANCE.hasResource(unitId)) {
            return //广告未到，先等等
        }
        val container = adContent
        // With ads disabled, the container is hidden and hideAd releases the binding and cached
        // ad.
        if (!enabled) {
            container.visibility = View.GONE
            hideAd()
            return
        }

        //显示广告
        if (adView == null) {
            val flowAdView = container.findViewById<FlowAdView>(adViewId)
            flowAdView.autoShow = autoShow
            if (showAnimationId > 0) {
                flowAdView.setAdShowAnimation(showAnimationId)
            }
            flowAdView.adLayoutId = layoutId
            flowAdView.setOnAdRefreshListener { }
            adSlot.refreshing = reloadOnRefresh
            flowAdView.bind(adSlot)
            adView = flowAdView
            // The close view opens the pay page, with this placement as its source.
            container.findViewById<View>(closeViewId)?.setOnClickListener {
                Billing.startPayPage(adContent.context ?: AppContextHolder.appContext!!, placementTag)
            }
        }

        //判断广告位置
        adView?.let { flowAdView ->
            container.findViewById<View>(closeViewId)?.apply {
                val lp = layoutParams
                // All eight anchors are cleared first, so a gravity used on an earlier call leaves
                // no stale constraint behind.
                if (lp is ConstraintLayout.LayoutParams) {
                    lp.startToStart = ConstraintLayout.LayoutParams.UNSET
                    lp.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    lp.endToStart = ConstraintLayout.LayoutParams.UNSET

                    lp.topToTop = ConstraintLayout.LayoutParams.UNSET
                    lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET

                    if (gravity and Gravity.END == Gravity.END) {
                        lp.endToEnd = flowAdView.id
                    } else if (gravity and Gravity.START == Gravity.START) {
                        lp.startToStart = flowAdView.id
                    }

                    // For TOP, the close view's bottom meets the ad's top, and the ad loses its
                    // own top anchor so the two stack together; for example, END or TOP puts the
                    // close view above the ad, aligned to its end.
                    if (gravity and Gravity.TOP == Gravity.TOP) {
                        lp.bottomToTop = flowAdView.id
                        flowAdView.layoutParams = (flowAdView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            topToTop = ConstraintLayout.LayoutParams.UNSET
                        }
                        setBackgroundResource(R.drawable.ad_close_bg_top_radius)
                    } else if (gravity and Gravity.BOTTOM == Gravity.BOTTOM) {
                        lp.topToBottom = flowAdView.id
                        flowAdView.layoutParams = (flowAdView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        }
                        setBackgroundResource(R.drawable.ad_close_bg_bottom_radius)
                    }
                    // Assigning the same object back makes the view pick up the changed
                    // constraints.
                    layoutParams = lp
                }
            }
        }

        container.visibility = View.VISIBLE
        adSlot.listener?.onAdRefresh()
    }

    fun hideAd() {
        adContent.visibility = View.GONE
        adView?.adListener = null
        adView = null
        // After the slot refresh, the loader's last loaded ad is removed from the cache and its id
        // is cleared, so the next load cannot reuse it.
        adSlot.refresh()
        adLoader?.let { loader ->
            CacheManager.INSTANCE.removeResource(loader.loadedAdId, true)
            loader.loadedAdId = null
        }
    }

    /**
     * Builds the request for adId with three context parameters and the item layout, then returns
     * the id CacheManager gives for the request. It is also passed by reference to
     * FallbackStrategyAd.
     */
    fun loadAdImpl(listener: AdListener): String? {
        val context = AppContextHolder.appContext!!
        val request = AdRequest(adId)
        request.value = requestValue
        request.addParam(context, 1)
        request.addParam(context, 2)
        request.addParam(context, 3)

        NativeAdLayoutBuilder().apply {
            layoutRes = this@NativeAdWrapper.layoutId
            configure(request, context)
        }

        // With an empty adTypes array, request.types is left as the request created it.
        adTypes.let {
            if (it.isNotEmpty()) {
                request.types.addAll(it.toList())
            }
        }
        request.listener = listener

        return CacheManager.INSTANCE.loadRequest(request, context)
    }

    /**
     * Synchronized on this wrapper, so two loads cannot interleave their writes to adSlot.unitId.
     */
    @Synchronized
    fun loadAd(show: Boolean) {
        if (!PrefsHelper.isAdsEnabled()) {
            return
        }
        val listener = object : AdListener {
            override fun onAdClosed(ad: ModuleHost) {
            }

            override fun onAdMessage(ad: ModuleHost, message: String, provider: Int) {
            }

            override fun onAdLoaded(ad: ModuleHost) {
                // Checked again because the preference can change between the request and this
                // callback.
                if (!PrefsHelper.isAdsEnabled()) {
                    return
                }
                if (show || needsRefresh) showAd()
                EventTracker.track(placementTag, "action", "_fill")
            }

            override fun onAdShow(ad: ModuleHost) {
                EventTracker.track(placementTag, "action", "_show")
            }

            override fun onAdClick(ad: ModuleHost) {
                EventTracker.track(placementTag, "action", "_click")
            }

            override fun onAdFailed(err: String) {
                // The failed request's id is dropped from the slot.
                adSlot.unitId = null
                EventTracker.track(placementTag, "action", "_falid", "aderror", "$err")
            }

            override fun onAdRequest() {
                EventTracker.track(placementTag, "action", "_request")
            }
        }

        val loader = adLoader
        // The id returned here is the one showAd checks against the cache before displaying.
        adSlot.unitId = if (loader != null) loader.loadAdImpl(listener, false, ::loadAdImpl) else loadAdImpl(
            listener
        )
        EventTracker.track(placementTag, "action", "_load")
    }

    /**
     * Can be called after the ads preference changes, to tear down a visible ad.
     */
    fun hideIfDisabled() {
        if (!PrefsHelper.isAdsEnabled()) {
            hideAd()
        }
    }
}
