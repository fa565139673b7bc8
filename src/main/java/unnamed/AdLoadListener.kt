/*
 * Records analytics events for the history screen's banner ad as the native-ad callbacks arrive,
 * each tagged with the same unit id. The fill and error callbacks also act on the ad: fill asks
 * the shared ad slot's listener to refresh, and error or click destroys the fragment's
 * "history_banner" entry and drops it from its map.
 */
package unnamed

import com.zalratec.pdf.function.history.HistoryFragment
import com.obmeren.pdf.ad.AdSlot
import kotlin.jvm.internal.Ref

/**
 * 请求广告的回调
 */
class AdLoadListener(val fragment: HistoryFragment, val nativeAdRef: Ref.ObjectRef<AdSlot?>) : NativeAdListener {
    /**
     * 记录横幅点击
     */
    override fun onAdLoaded(ad: ModuleHost) {
        AnalyticsLogger.log("as", "history_banner_click", "unitid", "ad6")
    }

    /**
     * 广告填充
     */
    override fun onAdOpened(ad: ModuleHost) {
        // When ads are disabled, no refresh is triggered and no fill is logged.
        if (!PrefsHelper.isAdsEnabled()) {
            return
        }
        // If the ref holds no slot or the slot has no listener, the refresh is skipped but the
        // fill is still logged.
        nativeAdRef.element?.listener?.onAdRefresh()
        AnalyticsLogger.log("as", "history_banner_fill", "unitid", "ad6")

    }

    /**
     * 展示广告
     */
    override fun onAdImpression(ad: ModuleHost) {
        AnalyticsLogger.log("as", "history_banner_show", "unitid", "ad6")
    }

    /**
     * 记录广告请求
     */
    override fun onAdClosed() {
        AnalyticsLogger.log("as", "history_banner_request", "unitid", "ad6")
    }

    /**
     * Only the ad and the reward type are passed to the helper.
     */
    override fun onAdReward(ad: ModuleHost, rewardType: String, rewardAmount: Int) {
        NativeAdListener.AdCallbackHelper.checkAd(ad, rewardType)
    }

    /**
     * 广告失败
     */
    override fun onAdError(msg: String) {
        AnalyticsLogger.log("as", "history_banner_falid", "unitid", "ad6", "reqerror", msg)
        // Destroy runs before remove; an absent key leaves the map untouched.
        val banner = fragment.adMap["history_banner"]
        if (banner != null) {
            banner.destroy()
            fragment.adMap.remove("history_banner")
        }
    }

    /**
     * Same teardown as the error path, but nothing is logged.
     */
    override fun onAdClicked(ad: ModuleHost) {
        // 移除并销毁横幅广告
        val banner = fragment.adMap["history_banner"]
        if (banner != null) {
            banner.destroy()
            fragment.adMap.remove("history_banner")
        }
    }

}
