/*
 * Posts a StableTabRunnable built from the given tab view onto the fragment's stableTabView, so it
 * runs later on the UI thread rather than inside invoke.
 */
package com.obmeren.pdf.ui

import com.obmeren.pdf.ui.widget.StableTabView
import unnamed.StableTabRunnable

internal class TabSelectedPostAction(
        private val fragment: CaptureFragment,
        private val stableTabView: StableTabView
) : () -> Unit {
    override operator fun invoke() {
        fragment.stableTabView.post(StableTabRunnable(stableTabView))
    }
}
