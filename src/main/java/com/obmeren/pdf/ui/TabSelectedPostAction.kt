package com.obmeren.pdf.ui

import com.obmeren.pdf.ui.widget.StableTabView
import unnamed.LtPointProvider

internal class TabSelectedPostAction(
        private val fragment: CaptureFragment,
        private val stableTabView: StableTabView
) : () -> Unit {
    override operator fun invoke() {
        // Posting runs the runnable later on the view's message queue rather than during this
        // call; it scrolls the tabs to CaptureFragment.currentTab as read when it runs.
        fragment.stableTabView.post { stableTabView.animateToTab(CaptureFragment.currentTab, LtPointProvider(stableTabView, 13)) }
    }
}
