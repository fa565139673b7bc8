package unnamed

import com.obmeren.pdf.ui.widget.StableTabView

/**
 * Shared body of several no-argument callbacks; kind picks the one that runs. Kind 13 runs when a
 * StableTabView has scrolled a tab to its middle: that tab is selected, and the view's listener
 * hears of it.
 */
class LtPointProvider(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            13 -> {
                val tabView = target as StableTabView
                StableTabView.selectTabView(tabView, tabView.getTabAt(tabView.findCenteredTabIndex()))
            }
        }
    }
}
