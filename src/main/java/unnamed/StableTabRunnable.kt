package unnamed

import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.widget.StableTabView

/** Scrolls the capture screen's mode tabs to CaptureFragment.currentTab, as read when it runs. */
class StableTabRunnable(private val stableTabView: StableTabView) : Runnable {
    override fun run() {
        stableTabView.animateToTab(CaptureFragment.currentTab, LtPointProvider(stableTabView, 13))
    }
}
