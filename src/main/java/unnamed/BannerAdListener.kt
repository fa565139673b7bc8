/*
 * Reports each stage of the history-screen banner ad to analytics under unit ad6. On a load
 * failure or a close, it runs the host's pending "history_banner" task once and then discards it.
 */
package unnamed

import com.obmeren.pdf.ad.AdSlot
import kotlin.jvm.internal.Ref

class BannerAdListener(val host: HistoryFragment2, val adRef: Ref.ObjectRef<AdSlot?>) :
    NativeAdListener {

    override fun onAdLoaded(ad: ModuleHost) {
        // When ads are turned off in preferences, both the slot refresh and the fill event are
        // skipped.
        if (!PrefsHelper.isAdsEnabled()) return
        val slot = adRef.element
        slot?.listener?.onAdRefresh()
        AnalyticsLogger.logEvent("as", "history_banner_fill", "unitid", "ad6")
    }

    override fun onAdLoadFailed(err: String) {
        AnalyticsLogger.logEvent("as", "history_banner_falid", "unitid", "ad6", "reqerror", err)
        val task = host.pendingTasks["history_banner"]
        if (task != null) {
            task.refresh()
            // The entry is removed after its refresh, so a later failure or close finds nothing
            // and does nothing more.
            host.pendingTasks.remove("history_banner")
        }
    }

    override fun onAdShown(ad: ModuleHost) {
        AnalyticsLogger.logEvent("as", "history_banner_show", "unitid", "ad6")
    }

    override fun onAdClicked(ad: ModuleHost) {
        AnalyticsLogger.logEvent("as", "history_banner_click", "unitid", "ad6")
    }

    override fun onAdRequested() {
        AnalyticsLogger.logEvent("as", "history_banner_request", "unitid", "ad6")
    }

    override fun onAdClosed(ad: ModuleHost) {
        val task = host.pendingTasks["history_banner"]
        if (task != null) {
            task.refresh()
            host.pendingTasks.remove("history_banner")
        }
    }
}
